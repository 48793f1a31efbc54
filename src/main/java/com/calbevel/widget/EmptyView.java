/*
 * Placeholder for lists with no content. Each constructor inflates the same layout into this frame
 * and puts a hint into its one text view. The hint comes from a resource id, from a plain string,
 * or from the first attribute of the styleable set given in XML.
 */
package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表无内容视图
 */
public class EmptyView extends FrameLayout {
	private TextView hintView;

	/**
	 * 创建
	 *
	 * @param context
	 * @param hintID  提示文字资源
	 */
	public EmptyView(Context context, int hintID) {
		super(context);
		String text = context.getResources().getString(hintID);
		initView(text);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String text = null;
		if (null != attrs) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.EmptyView);
			// Index 0 is the first attribute in the styleable array; if attrs is null or that
			// attribute is unset, the hint stays null and the text view shows nothing.
			text = a.getString(0);
			a.recycle();
		}
		initView(text);
	}

	/**
	 * 创建
	 *
	 * @param context
	 * @param hint    提示文字
	 */
	public EmptyView(Context context, String hint) {
		super(context);
		initView(hint);
	}

	/**
	 * init views
	 *
	 * @param hint
	 */
	private void initView(String hint) {
		LayoutInflater.from(getContext()).inflate(WidgetLayoutIds.empty_layout, this);
		// hintView is null until this lookup, so both setText overloads depend on a constructor
		// having run initView.
		hintView = (TextView) findViewById(WidgetViewIds.empty_hint);
		hintView.setText(hint);
	}

	/**
	 * 设置提示文字
	 *
	 * @param strID 提示文字资源
	 */
	public void setText(int strID) {
		hintView.setText(strID);
	}

	/**
	 * 设置提示文字
	 *
	 * @param text 提示文字
	 */
	public void setText(String text) {
		hintView.setText(text);
	}
}
