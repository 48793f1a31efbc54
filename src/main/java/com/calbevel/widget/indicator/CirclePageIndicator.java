package com.calbevel.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.calbevel.widget.AutoScrollViewPager;
import com.calbevel.widget.StyleableIds;
import com.calbevel.widget.WidgetAttrs;
import com.calbevel.widget.WidgetColors;
import com.calbevel.widget.WidgetDimens;

/**
 * A row of circles, one for each page of an AutoScrollViewPager, with the current page's circle
 * filled. Without snap the fill follows the scroll; with snap it moves only when a page is
 * selected.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private boolean centered;
	private boolean snap;

	private AutoScrollViewPager viewPager;
	private int currentPage;
	private int snapPage;
	private float pageOffset;
	private int scrollState;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, WidgetAttrs.vpiCirclePageIndicatorStyle);
		Resources res = getResources();
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CirclePageIndicator,
				WidgetAttrs.vpiCirclePageIndicatorStyle, 0);
		centered = a.getBoolean(StyleableIds.CirclePageIndicator_centered, true);
		snap = a.getBoolean(StyleableIds.CirclePageIndicator_snap, false);
		radius = a.getDimension(StyleableIds.CirclePageIndicator_radius,
				res.getDimension(WidgetDimens.default_circle_indicator_radius));
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(a.getColor(StyleableIds.CirclePageIndicator_pageColor,
				res.getColor(WidgetColors.default_circle_indicator_page_color)));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(a.getColor(StyleableIds.CirclePageIndicator_strokeColor,
				res.getColor(WidgetColors.default_circle_indicator_stroke_color)));
		strokePaint.setStrokeWidth(a.getDimension(StyleableIds.CirclePageIndicator_strokeWidth,
				res.getDimension(WidgetDimens.default_circle_indicator_stroke_width)));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(a.getColor(StyleableIds.CirclePageIndicator_fillColor,
				res.getColor(WidgetColors.default_circle_indicator_fill_color)));
		a.recycle();
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	/**
	 * Follows the given pager, whose page listener it becomes; null detaches it from the pager it
	 * followed.
	 */
	public void setViewPager(AutoScrollViewPager view) {
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(this);
			currentPage = snapPage = viewPager.getCurrentItem();
			pageOffset = 0;
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewPager == null ? 0 : viewPager.getCount();
		if (count == 0) {
			return;
		}
		float step = radius * 3;
		float left = getPaddingLeft() + radius;
		if (centered) {
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - step * (count - 1) - radius * 2) / 2.0f;
		}
		float y = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			float x = left + i * step;
			canvas.drawCircle(x, y, radius, pagePaint);
			if (strokePaint.getStrokeWidth() > 0) {
				canvas.drawCircle(x, y, radius, strokePaint);
			}
		}
		float fillX = left + (snap ? snapPage : currentPage) * step;
		if (!snap) {
			fillX += pageOffset * step;
		}
		canvas.drawCircle(fillX, y, radius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = viewPager == null ? 0 : viewPager.getCount();
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			pageOffset = 0;
		}
		snapPage = position;
		invalidate();
	}
}
