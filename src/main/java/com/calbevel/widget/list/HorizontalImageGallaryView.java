package com.calbevel.widget.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of images, such as the avatars of the members picked so far, that scrolls sideways.
 */
public class HorizontalImageGallaryView extends Gallery {

	public HorizontalImageGallaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
