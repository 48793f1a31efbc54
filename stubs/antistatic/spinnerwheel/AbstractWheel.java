// Stand-in for the wheel picker library's antistatic.spinnerwheel.AbstractWheel: the wheel's items, current
// item and listeners, and its movement: dragged or flung by touch, it settles on the nearest item; a tap
// reports the tapped item. Drawing and sizes come from the concrete view (WheelVerticalView).
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

	private static final int SETTLE_DURATION = 300;

	protected ArrayWheelAdapter<?> viewAdapter;
	protected int currentItem;
	protected int visibleItems = 5;
	protected boolean cyclic;
	/** How far the items are moved down from their rest place, in pixels (less than one item). */
	protected float scrollingOffset;
	protected boolean scrolling;

	private boolean animating;
	private int lastScrollY;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				animating = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				animating = true;
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (!scrolling && getItemDimension() > 0) {
					float fromCenter = e.getY() - getHeight() / 2f - scrollingOffset;
					int item = currentItem + Math.round(fromCenter / getItemDimension());
					if (isValidItem(item)) {
						notifyClicked(normalize(item));
					}
				}
				return true;
			}
		});
	}

	/** The height of one item, in pixels. */
	protected abstract int getItemDimension();

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		viewAdapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index out of range is wrapped on a cyclic wheel and ignored on another one. */
	public void setCurrentItem(int index) {
		if (!isValidItem(index)) {
			return;
		}
		scroller.forceFinished(true);
		animating = false;
		scrollingOffset = 0;
		currentItem = normalize(index);
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	protected int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	protected boolean isValidItem(int index) {
		int count = getItemsCount();
		return count > 0 && (cyclic || (index >= 0 && index < count));
	}

	protected int normalize(int index) {
		int count = getItemsCount();
		int i = index % count;
		return i < 0 ? i + count : i;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !animating) {
			settle();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (!animating) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			if (doScroll(y - lastScrollY)) {
				scroller.forceFinished(true);
			}
			lastScrollY = y;
			postInvalidateOnAnimation();
		} else {
			animating = false;
			settle();
		}
	}

	/**
	 * Moves the items by delta pixels (down when positive), stepping the current item as they pass.
	 * Returns true when a wheel that is not cyclic stopped at its first or last item.
	 */
	private boolean doScroll(float delta) {
		int count = getItemsCount();
		int size = getItemDimension();
		if (count == 0 || size <= 0) {
			return true;
		}
		scrollingOffset += delta;
		int steps = (int) (scrollingOffset / size);
		scrollingOffset -= steps * size;
		int item = currentItem - steps;
		boolean clamped = false;
		if (cyclic) {
			item = normalize(item);
		} else {
			if (item < 0 || item > count - 1) {
				item = Math.max(0, Math.min(item, count - 1));
				scrollingOffset = 0;
				clamped = true;
			}
			if ((item == 0 && scrollingOffset > 0) || (item == count - 1 && scrollingOffset < 0)) {
				scrollingOffset = 0;
				clamped = true;
			}
		}
		currentItem = item;
		invalidate();
		return clamped;
	}

	/** Moves to the nearest item; once there, the scrolling listeners are told that the wheel stopped. */
	private void settle() {
		int size = getItemDimension();
		if (Math.abs(scrollingOffset) < 1 || size <= 0) {
			scrollingOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
					listener.onScrollingFinished(this);
				}
			}
			return;
		}
		float distance = -scrollingOffset;
		if (Math.abs(scrollingOffset) > size / 2f) {
			distance += scrollingOffset > 0 ? size : -size;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, Math.round(distance), SETTLE_DURATION);
		animating = true;
		invalidate();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void notifyClicked(int item) {
		for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
			listener.onItemClicked(this, item);
		}
	}
}
