/*
 * A settings-style row with a label, an optional dot, a count or secondary text, and on the right
 * either a numeric hint or an arrow. Every setter writes straight into cached child views, so the
 * lookups must have run first. The resource and hint variants funnel into setLabelWithCounts,
 * where a negative count hides the number and a positive hint replaces the arrow.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.R;

public class HintArrowBtn extends FrameLayout {
	/**
	 * lable
	 */
	private TextView labelView;

	private ImageView labelDot;

	/**
	 * content
	 */
	private TextView numView;

	/**
	 * hint
	 */
	private TextView hintView;

	/**
	 * arrow
	 */
	private ImageView arrowView;

	public HintArrowBtn(Context context) {
		super(context);
		initViews(context);
	}

	public HintArrowBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// The child views are looked up right after inflating and again in onFinishInflate, so the
		// setters work whether this view is built in code or inflated from XML.
		LayoutInflater.from(context).inflate(R.layout.hint_arrow_btn_view, this, true);
		onFinishInflate();
	}

	public void showLabelDot() {
		labelDot.setVisibility(View.VISIBLE);
	}

	public void setLabelResWithHint(int lableRes, int hint) {
		// Passing -1 as the count hides the number view.
		setLabelResWithCounts(lableRes, -1, hint);
	}

	public void setLabelResWithCounts(int labelRes, int count, int hint) {
		setLabelWithCounts(getResources().getString(labelRes), count, hint);
	}

	public void setLabelWithCounts(String text, int count, int hint) {
		labelView.setText(text);
		// A count of zero still shows as "0"; only negative values hide the number.
		if (count >= 0) {
			numView.setText(String.valueOf(count));
			numView.setVisibility(View.VISIBLE);
		} else {
			numView.setVisibility(View.GONE);
		}

		// A hint above zero shows its number and hides the arrow, and zero or less shows the arrow
		// instead; for example, hint 3 shows "3" with no arrow.
		if (hint > 0) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(String.valueOf(hint));
			arrowView.setVisibility(View.GONE);
		} else {
			hintView.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
		}
	}

	public void setLabelWithHint(String labelStr, String hint) {
		labelView.setText(labelStr);
		// The second text goes into the number view without changing its visibility, so a view
		// hidden by an earlier negative count stays hidden.
		numView.setText(hint);
		hintView.setVisibility(View.GONE);
		arrowView.setVisibility(View.VISIBLE);
	}

	public void hideLabelDot() {
		labelDot.setVisibility(View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		labelView = (TextView) findViewById(R.id.hint_arrow_btn_lable);
		labelDot = (ImageView) findViewById(R.id.hint_arrow_btn_label_dot);
		numView = (TextView) findViewById(R.id.hint_arrow_btn_num);
		hintView = (TextView) findViewById(R.id.hint_arrow_btn_hint);
		arrowView = (ImageView) findViewById(R.id.hint_arrow_btn_arrow);
	}

	/**
	 * Colours the number or secondary text view, not the label.
	 */
	public void setLabel2TextColor(int color) {
		numView.setTextColor(color);
	}
}
