package com.calbevel.widget.text;

/**
 * One emotion: the code that stands for it in message text, and the name of its image in
 * WidgetDrawableIds.
 */
public class Emotion {
	private final String code;
	private final String drawableName;

	Emotion(String code, String drawableName) {
		this.code = code;
		this.drawableName = drawableName;
	}

	public String getCode() {
		return code;
	}

	String getDrawableName() {
		return drawableName;
	}
}
