package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar from the common_title layout: a left text or avatar with a badge, a centre text or
 * view, and a right text or icon with a badge. The leftText, centerText and rightText attributes
 * give the starting texts.
 */
public class CommonTitle extends FrameLayout {
	TextView leftView;
	ImageView leftImg;
	NumberTextView leftNotify;
	FrameLayout centerLayout;
	TextView centerText;
	View centerView;
	TextView rightView;
	NumberTextView rightNotify;

	public CommonTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(WidgetLayoutIds.common_title, this, true);
		leftView = (TextView) findViewById(WidgetViewIds.common_title_left);
		leftImg = (ImageView) findViewById(WidgetViewIds.common_title_left_img);
		leftNotify = (NumberTextView) findViewById(WidgetViewIds.common_title_left_notify_num);
		centerLayout = (FrameLayout) findViewById(WidgetViewIds.common_title_center);
		centerText = (TextView) findViewById(WidgetViewIds.common_title_center_txt);
		rightView = (TextView) findViewById(WidgetViewIds.common_title_right);
		rightNotify = (NumberTextView) findViewById(WidgetViewIds.common_title_right_notify_num);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CommonTitle);
		leftView.setText(ta.getString(StyleableIds.CommonTitle_leftText));
		centerText.setText(ta.getString(StyleableIds.CommonTitle_centerText));
		String right = ta.getString(StyleableIds.CommonTitle_rightText);
		ta.recycle();
		if (right != null) {
			setRightText(right);
		}
	}

	/**
	 * Clears the bar before a screen fills it again: no texts, icons, avatar, badges, centre view
	 * or click listeners remain.
	 */
	public void reset() {
		setLeftText(null);
		leftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		leftImg.setVisibility(GONE);
		leftNotify.setVisibility(GONE);
		setLeftClickListener(null);
		setCenterText(null);
		setRightText(null);
		rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		rightNotify.setVisibility(GONE);
		setRightClickListener(null);
	}

	public void setLeftText(int resId) {
		setLeftText(getResources().getString(resId));
	}

	public void setLeftText(CharSequence text) {
		leftView.setText(text);
		leftView.setVisibility(VISIBLE);
	}

	/**
	 * Shows resId left of the left text; visibility applies to the left view.
	 */
	public void setLeftIcon(int resId, int visibility) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		leftView.setVisibility(visibility);
	}

	/**
	 * The avatar image takes the left text's place.
	 */
	public void showLeftImg() {
		leftView.setVisibility(GONE);
		leftImg.setVisibility(VISIBLE);
	}

	public ImageView getLeftImg() {
		return leftImg;
	}

	public void setLeftNotifyNum(int num) {
		leftNotify.setNumber(num);
	}

	/**
	 * The listener serves both the left text and the avatar.
	 */
	public void setLeftClickListener(OnClickListener listener) {
		leftView.setOnClickListener(listener);
		leftImg.setOnClickListener(listener);
	}

	public void setCenterText(int resId) {
		setCenterText(getResources().getString(resId));
	}

	/**
	 * Replaces any centre view with the text.
	 */
	public void setCenterText(CharSequence text) {
		if (centerView != null) {
			centerLayout.removeView(centerView);
			centerView = null;
		}
		centerText.setText(text);
		centerText.setVisibility(VISIBLE);
	}

	/**
	 * Puts view in the middle instead of the centre text.
	 */
	public void setCenterView(View view) {
		if (centerView != null) {
			centerLayout.removeView(centerView);
		}
		centerText.setVisibility(GONE);
		centerView = view;
		centerLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setRightText(int resId) {
		setRightText(getResources().getString(resId));
	}

	/**
	 * Null hides the right view.
	 */
	public void setRightText(CharSequence text) {
		rightView.setText(text);
		rightView.setVisibility(text == null ? GONE : VISIBLE);
	}

	/**
	 * Shows resId right of the right text; visibility applies to the right view.
	 */
	public void setRightIcon(int resId, int visibility) {
		rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		rightView.setVisibility(visibility);
	}

	public void setRightColor(int color) {
		rightView.setTextColor(color);
	}

	public void setRightEnable(boolean enabled) {
		rightView.setEnabled(enabled);
	}

	public void setRightClickListener(OnClickListener listener) {
		rightView.setOnClickListener(listener);
	}
}
