package com.calbevel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * CommonTitle whose left view starts as a back arrow that finishes the host activity, until a
 * screen sets its own left listener.
 */
public class CommonBackTitle extends CommonTitle {

	public CommonBackTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLeftIcon(WidgetDrawableIds.icon_back, VISIBLE);
		setLeftClickListener(new BackButtonClickListener(this, context));
	}

	/**
	 * A null icon removes the arrow; padding is the gap between icon and text.
	 */
	public void setLeftIcon(Drawable icon, int padding) {
		leftView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		leftView.setCompoundDrawablePadding(padding);
	}

	public void setRightNotifyNum(int num) {
		rightNotify.setNumber(num);
	}

	public void setRightVisible(int visibility) {
		rightView.setVisibility(visibility);
	}
}
