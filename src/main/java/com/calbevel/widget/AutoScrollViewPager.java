package com.calbevel.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * Banner pager that turns its pages by itself and loops. With two or more pages the adapter is
 * wrapped with a copy of the last page in front and of the first page behind, and
 * InfinitePageChangeListener jumps from a copy to the real page once scrolling stops. Page
 * numbers taken and returned by this class, and those given to the page change listener, are the
 * adapter's own. Touching the pager pauses the auto scroll, and a tap reports the page.
 */
public class AutoScrollViewPager extends ViewPager {

	/**
	 * Receives the ratios that AutoScrollCallbackTask reports.
	 */
	public interface RatioListener {
		void onRatioChanged(double ratio);
	}

	RatioListener ratioListener;
	int scrollInterval;
	private final AutoScrollHandler handler = new AutoScrollHandler(this);
	private final InfinitePageChangeListener pageListener = new InfinitePageChangeListener(this);
	private PagerAdapter pages;
	private ScaledScroller scroller;
	private OnPageChangedListener clickListener;
	private boolean autoScroll;
	private float downX;
	private float downY;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(pageListener);
		try {
			// ViewPager keeps its scroller private; a ScaledScroller with the same interpolator
			// takes its place so setScrollFactgor can slow the page turns.
			Field field = ViewPager.class.getDeclaredField("sInterpolator");
			field.setAccessible(true);
			scroller = new ScaledScroller(context, (Interpolator) field.get(null));
			field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int toWrapper(int item) {
		return getCount() > 1 ? item + 1 : item;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		pages = adapter;
		super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
		if (getCount() > 1) {
			super.setCurrentItem(1, false);
		}
	}

	/**
	 * The adapter's page count.
	 */
	public int getCount() {
		return pages == null ? 0 : pages.getCount();
	}

	/**
	 * The page count with the two copies.
	 */
	public int getCountOfWrapper() {
		return getAdapter() == null ? 0 : getAdapter().getCount();
	}

	public int getCurrentItemOfWrapper() {
		return super.getCurrentItem();
	}

	@Override
	public int getCurrentItem() {
		int item = super.getCurrentItem();
		int count = getCount();
		if (count <= 1) {
			return item;
		}
		return item == 0 ? count - 1 : item == count + 1 ? 0 : item - 1;
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(toWrapper(item));
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(toWrapper(item), smoothScroll);
	}

	/**
	 * The listener gets the adapter's page numbers through InfinitePageChangeListener.
	 */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageListener.setPageListener(listener);
	}

	/**
	 * Multiplies the duration of every page turn, e.g. 5.0 makes them five times slower.
	 */
	public void setScrollFactgor(double factor) {
		if (scroller != null) {
			scroller.setScaleFactor(factor);
		}
	}

	/**
	 * Turns to the next page every interval ms.
	 */
	public void startAutoScroll(int interval) {
		scrollInterval = interval;
		autoScroll = true;
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, interval);
	}

	/**
	 * Restarts with the last interval; does nothing before the first startAutoScroll.
	 */
	public void resumeAutoScroll() {
		if (scrollInterval > 0) {
			startAutoScroll(scrollInterval);
		}
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeMessages(0);
	}

	public void setOnPageClickListener(OnPageChangedListener listener) {
		clickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			handler.removeMessages(0);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A release within the touch slop of the press is a tap on the current page.
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (action == MotionEvent.ACTION_UP && clickListener != null && getCount() > 0
					&& Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
				clickListener.onPageChanged(this, getCurrentItem());
			}
			if (autoScroll) {
				startAutoScroll(scrollInterval);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The adapter with a copy of its last page in front and of its first page behind.
	 */
	private static final class LoopAdapter extends PagerAdapter {
		final PagerAdapter pages;

		LoopAdapter(PagerAdapter pages) {
			this.pages = pages;
		}

		private int toPage(int position) {
			int count = pages.getCount();
			return count <= 1 ? position : (position + count - 1) % count;
		}

		@Override
		public int getCount() {
			int count = pages.getCount();
			return count <= 1 ? count : count + 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return pages.instantiateItem(container, toPage(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			pages.destroyItem(container, toPage(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return pages.isViewFromObject(view, object);
		}
	}
}
