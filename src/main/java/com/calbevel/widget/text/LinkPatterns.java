package com.calbevel.widget.text;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The pattern of the web links that SweetText makes clickable.
 */
public class LinkPatterns {
	private static LinkPatterns instance;

	public static synchronized LinkPatterns getInstance() {
		if (instance == null) {
			instance = new LinkPatterns();
		}
		return instance;
	}

	public Pattern getLinkPattern() {
		return Patterns.WEB_URL;
	}
}
