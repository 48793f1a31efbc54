package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Chat bubble. The isLeft attribute (default true) picks the left or right bubble, and the type
 * picks the plain (0) or hongbao (1) look. A tip popup holds the pressed look while it points here.
 */
public class ChatBgLayout extends FrameLayout {
	private boolean isLeft;
	private int type;

	public ChatBgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ChatBg);
		isLeft = ta.getBoolean(StyleableIds.ChatBg_isLeft, true);
		ta.recycle();
		resetBackground();
	}

	/**
	 * Back to the plain bubble, before a row is bound again.
	 */
	public void reset() {
		setBGType(0);
	}

	public void setBGType(int type) {
		this.type = type;
		resetBackground();
	}

	public void resetBackground() {
		if (type == 1) {
			setBackgroundResource(isLeft ? WidgetDrawableIds.chat_left_hongbao_normal_bg : WidgetDrawableIds.chat_right_hongbao_normal_bg);
		} else {
			setBackgroundResource(isLeft ? WidgetDrawableIds.chat_left_bg : WidgetDrawableIds.chat_right_bg);
		}
	}

	public void setPressedBackground() {
		if (type == 1) {
			setBackgroundResource(isLeft ? WidgetDrawableIds.chat_left_hongbao_pressed_bg : WidgetDrawableIds.chat_right_hongbao_pressed_bg);
		} else {
			setBackgroundResource(isLeft ? WidgetDrawableIds.chat_left_pressed_bg : WidgetDrawableIds.chat_right_pressed_bg);
		}
	}
}
