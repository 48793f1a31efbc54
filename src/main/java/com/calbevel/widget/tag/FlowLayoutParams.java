package com.calbevel.widget.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbevel.widget.StyleableIds;

/**
 * A FlowLayout child's params. Besides the margins it holds the child's size and offset along the
 * main axis (the line direction) and the cross axis, as FlowLayout works them out, and the final
 * position x, y of its slot.
 */
public class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
	int gravity = Gravity.NO_GRAVITY;
	boolean newLine = false;
	/**
	 * Negative means unset, so the layout's default weight applies.
	 */
	float weight = -1.0f;

	int x;
	int y;

	private int orientation = LinearLayout.HORIZONTAL;
	private int mainSize;
	private int crossSize;
	private int mainOffset;
	private int crossOffset;

	public FlowLayoutParams(int width, int height) {
		super(width, height);
	}

	public FlowLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout_LayoutParams);
		try {
			gravity = a.getInt(StyleableIds.FlowLayout_LayoutParams_android_layout_gravity, Gravity.NO_GRAVITY);
			newLine = a.getBoolean(StyleableIds.FlowLayout_LayoutParams_layout_newLine, false);
			weight = a.getFloat(StyleableIds.FlowLayout_LayoutParams_layout_weight, -1.0f);
		} finally {
			a.recycle();
		}
	}

	public FlowLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	boolean hasGravity() {
		return gravity != Gravity.NO_GRAVITY;
	}

	boolean hasWeight() {
		return weight >= 0;
	}

	void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	int getMainSize() {
		return mainSize;
	}

	void setMainSize(int mainSize) {
		this.mainSize = mainSize;
	}

	int getCrossSize() {
		return crossSize;
	}

	void setCrossSize(int crossSize) {
		this.crossSize = crossSize;
	}

	/**
	 * The offset of the child's slot from the start of its line.
	 */
	int getMainStartMargin() {
		return mainOffset;
	}

	void setMainOffset(int mainOffset) {
		this.mainOffset = mainOffset;
	}

	/**
	 * The offset of the child's slot from the start of its line across the line.
	 */
	int getCrossStartMargin() {
		return crossOffset;
	}

	void setCrossOffset(int crossOffset) {
		this.crossOffset = crossOffset;
	}

	/**
	 * Both margins along the line.
	 */
	int getMainMargin() {
		return orientation == LinearLayout.HORIZONTAL ? leftMargin + rightMargin : topMargin + bottomMargin;
	}

	/**
	 * Both margins across the line.
	 */
	int getCrossMargin() {
		return orientation == LinearLayout.HORIZONTAL ? topMargin + bottomMargin : leftMargin + rightMargin;
	}
}
