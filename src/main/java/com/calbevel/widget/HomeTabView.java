/*
 * A bottom-tab button with a label, an icon above the label, a notification dot and a number
 * badge. setTabContent records the normal and selected icon resources, and setSelected switches
 * colour and icon between them, so setTabContent has to come before the first setSelected. The dot
 * and the badge are tied together by hasNotifyNum.
 */
package com.calbevel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevel.doctor.R;

public class HomeTabView extends RelativeLayout {
	private TextView labelView;

	private View notifyDot;

	private NumberTextView numberBadge;

	private ViewGroup container;

	private int normalIconRes;

	private int selectedIconRes;

	private boolean hasNotifyNum;

	public HomeTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// View.inflate with this view as root attaches the layout and returns this view, so the
		// lookups search its new children.
		container = (ViewGroup) View.inflate(context, R.layout.home_tab_view, this);
		labelView = (TextView) container.findViewById(R.id.tab_text);
		labelView.setTextColor(getResources().getColor(R.color.text_color_3acbd8));
		numberBadge = (NumberTextView) container.findViewById(R.id.tab_num);
		notifyDot = container.findViewById(R.id.tab_notify);
	}

	public void showNotify() {
		if (!hasNotifyNum)
			notifyDot.setVisibility(VISIBLE);
	}

	public void setTabContent(int tabStringId, int drawableId, int selectedDrawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		normalIconRes = drawableId;
		selectedIconRes = selectedDrawableId;
		// setCompoundDrawables uses the bounds already set on the drawable, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		labelView.setCompoundDrawables(null, drawable, null, null);
		labelView.setText(tabStringId);
	}

	public void hideNotify() {
		notifyDot.setVisibility(GONE);
	}

	public void setNotifyNum(int num) {
		// For example, setNotifyNum(5) hides the dot and makes later showNotify calls do nothing.
		// setNotifyNum(0) clears the flag but leaves the dot hidden until showNotify is called.
		hasNotifyNum = (num != 0);
		if (hasNotifyNum)
			notifyDot.setVisibility(GONE);
		numberBadge.setNumber(num);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		labelView.setTextColor(selected ? getResources().getColor(R.color.text_color_3acbd8) : getResources().getColor(R.color.text_color_535353));
		Drawable drawable = getResources().getDrawable(selected ? selectedIconRes : normalIconRes);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		labelView.setCompoundDrawables(null, drawable, null, null);
		// The background is the same colour whether the tab is selected or not.
		setBackgroundResource(R.color.lable_bg);
	}
}
