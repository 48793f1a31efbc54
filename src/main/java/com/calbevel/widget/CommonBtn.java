package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text button in one of six colour types, in the order of the type attribute's values:
 * 0 blue with white text, 1 orange with white, 2 red with white, 3 white with black, 4 white with
 * blue, 5 green with white. Each background is a selector with pressed and disabled states. The
 * size attribute 1 (small) uses the smaller text.
 */
public class CommonBtn extends TextView {
	private static final int[] BACKGROUNDS = {WidgetDrawableIds.common_btn_bg, WidgetDrawableIds.hongbao_btn_bg,
			WidgetDrawableIds.common_btn_warn_bg, WidgetDrawableIds.common_btn_light_bg,
			WidgetDrawableIds.common_btn_light2_bg, WidgetDrawableIds.pay_btn_bg};
	private static final int[] TEXT_COLORS = {WidgetColors.white, WidgetColors.white, WidgetColors.white,
			WidgetColors.text_color_333333, WidgetColors.text_color_0096a0, WidgetColors.white};

	public CommonBtn(Context context) {
		this(context, null);
	}

	public CommonBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setClickable(true);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CommonBtn);
		int type = ta.getInt(StyleableIds.CommonBtn_type, 0);
		if (ta.getInt(StyleableIds.CommonBtn_size, 0) == 1) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(WidgetDimens.text_size_px_28));
		}
		ta.recycle();
		setType(type);
	}

	/**
	 * Types outside 0..5 fall back to 0.
	 */
	public void setType(int type) {
		if (type < 0 || type >= BACKGROUNDS.length) {
			type = 0;
		}
		setBackgroundResource(BACKGROUNDS[type]);
		setTextColor(getResources().getColor(TEXT_COLORS[type]));
	}
}
