/*
 * Inflates the row into itself and reads the styleable attributes once, in the constructor. Only
 * the text view is kept afterwards, so setText is the one way to change content later; the hint
 * keeps what the XML gave it.
 */
package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Row from the common_arrow_btn_view layout: a text, a hint and an arrow. The text and hint
 * attributes fill them, and text_style and hint_style restyle them.
 */
public class CommonArrowBtn extends FrameLayout {
	private TextView textView;

	public CommonArrowBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(WidgetLayoutIds.common_arrow_btn_view, this, true);
		textView = (TextView) findViewById(WidgetViewIds.common_arrow_btn_text);
		TextView hintView = (TextView) findViewById(WidgetViewIds.common_arrow_btn_hint);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CommonArrowBtn);
		textView.setText(ta.getString(StyleableIds.CommonArrowBtn_text));
		hintView.setText(ta.getString(StyleableIds.CommonArrowBtn_hint));
		// A resource id of 0 means no style attribute was given, so the layout's own look stays.
		int style = ta.getResourceId(StyleableIds.CommonArrowBtn_text_style, 0);
		if (style != 0) {
			textView.setTextAppearance(context, style);
		}
		style = ta.getResourceId(StyleableIds.CommonArrowBtn_hint_style, 0);
		if (style != 0) {
			hintView.setTextAppearance(context, style);
		}
		// Recycled only once all four attributes have been read.
		ta.recycle();
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}
}
