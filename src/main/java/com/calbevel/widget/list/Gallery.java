package com.calbevel.widget.list;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out in one row and scrolls and flings sideways. Children
 * keep the width they measure to, and the row is as high as its highest child unless its height
 * is fixed. After a drag or fling the row settles so that its leftmost item is shown whole.
 */
public class Gallery extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	/**
	 * Position of the item just left of the first child, so child j shows item leftIndex + 1 + j.
	 */
	int leftIndex = -1;
	private int rightIndex = 0;
	/**
	 * Scroll position that was laid out, the one to lay out next, and the largest one.
	 */
	private int currentX;
	private int nextX;
	private int maxX = Integer.MAX_VALUE;
	/**
	 * Left edge of the first child, 0 or less.
	 */
	private int displayOffset = 0;
	boolean dataChanged = false;
	int lastTouchAction;

	Scroller scroller;
	private GestureDetector gestureDetector;
	private final Queue<View> recycledViews = new LinkedList<View>();
	private final DataObserver dataObserver = new DataObserver(this);
	private final FlingRunnable flingRunnable = new FlingRunnable(this);

	AdapterView.OnItemClickListener onItemClickListener;
	AdapterView.OnItemLongClickListener onItemLongClickListener;
	AdapterView.OnItemSelectedListener onItemSelectedListener;

	/**
	 * Posted after the last drag ends; settles the row unless a fling has started meanwhile.
	 */
	final Runnable touchUpRunnable = new Runnable() {
		@Override
		public void run() {
			if (scroller.isFinished()) {
				post(scrollFinishRunnable);
			}
		}
	};

	/**
	 * Shows the leftmost item whole: it scrolls back into view when most of it shows, else out.
	 */
	final Runnable scrollFinishRunnable = new Runnable() {
		@Override
		public void run() {
			View first = getChildAt(0);
			if (first != null && displayOffset != 0 && nextX < maxX) {
				int dx = -displayOffset > first.getWidth() / 2 ? first.getWidth() + displayOffset : displayOffset;
				scroller.startScroll(nextX, 0, dx, 0);
				requestLayout();
			}
		}
	};

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		setOnTouchListener(new TouchListener(this));
	}

	private synchronized void initView() {
		leftIndex = -1;
		rightIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
	}

	synchronized void resetList() {
		initView();
		removeAllViewsInLayout();
		recycledViews.clear();
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		resetList();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	private int childHeightSpec() {
		return getHeight() > 0 ? MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		addViewInLayout(child, viewPos, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Wraps the highest child; before the first layout, the adapter's first view stands in.
			int height = 0;
			int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(unspecified, unspecified);
				height = Math.max(height, child.getMeasuredHeight());
			}
			if (getChildCount() == 0 && adapter != null && adapter.getCount() > 0) {
				View child = adapter.getView(0, null, this);
				child.measure(unspecified, unspecified);
				height = child.getMeasuredHeight();
			}
			height += getPaddingTop() + getPaddingBottom();
			setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
		}
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			int oldCurrentX = currentX;
			initView();
			removeAllViewsInLayout();
			nextX = oldCurrentX;
			dataChanged = false;
		}
		boolean scrolling = scroller.computeScrollOffset();
		if (scrolling) {
			nextX = scroller.getCurrX();
		}
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		int dx = currentX - nextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		if (scrolling) {
			post(flingRunnable);
		}
	}

	private void fillList(int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		while (rightEdge + dx < getWidth() && rightIndex < adapter.getCount()) {
			View child = adapter.getView(rightIndex, recycledViews.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (rightIndex == adapter.getCount() - 1) {
				maxX = Math.max(0, currentX + rightEdge - getWidth());
			}
			rightIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		while (leftEdge + dx > 0 && leftIndex >= 0) {
			View child = adapter.getView(leftIndex, recycledViews.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftIndex--;
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			recycledViews.offer(child);
			removeViewInLayout(child);
			leftIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycledViews.offer(child);
			removeViewInLayout(child);
			rightIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
				left += width;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	boolean handleDown(MotionEvent e) {
		scroller.forceFinished(true);
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	boolean handleScroll(float distanceX) {
		synchronized (this) {
			nextX += (int) distanceX;
		}
		requestLayout();
		return true;
	}

	boolean isEventInView(MotionEvent e, View child) {
		Rect viewRect = new Rect();
		int[] childPosition = new int[2];
		child.getLocationOnScreen(childPosition);
		viewRect.set(childPosition[0], childPosition[1], childPosition[0] + child.getWidth(),
				childPosition[1] + child.getHeight());
		return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
	}
}
