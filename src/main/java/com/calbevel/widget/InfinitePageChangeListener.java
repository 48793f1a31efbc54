/*
 * Translates page events of a looping pager into real indexes for an optional pageListener.
 * Wrapper position 0 stands for the last real page, the final wrapper position stands for real
 * page 0, and other positions shift down by one.
 */
package com.calbevel.widget;

import android.support.v4.view.ViewPager;

class InfinitePageChangeListener implements ViewPager.OnPageChangeListener {
	final AutoScrollViewPager pager;
	private int lastSelected;
	ViewPager.OnPageChangeListener pageListener;

	public InfinitePageChangeListener(AutoScrollViewPager pager) {
		super();
		this.pager = pager;
		lastSelected = -1;
	}

	public void setPageListener(ViewPager.OnPageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// when scrolling stops on a wrapper edge page, jump to the matching real page
		if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCount() > 1) {
			// Runs only when more than one page exists; settling on an edge wrapper page jumps,
			// without animation, to the real page it stands for.
			if (pager.getCurrentItemOfWrapper() == 0) {
				pager.setCurrentItem(pager.getCount() - 1, false);
			} else if (pager.getCurrentItemOfWrapper() == pager.getCountOfWrapper() - 1) {
				pager.setCurrentItem(0, false);
			}
		}
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageListener != null) {
			// Only wrapper positions 1 through getCount() are forwarded, shifted down by one.
			if (position > 0 && position <= pager.getCount()) {
				pageListener.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (pageListener != null) {
			int select = -1;
			if (position == 0) {
				select = pager.getCount() - 1;
			} else if (position == pager.getCountOfWrapper() - 1) {
				select = 0;
			} else {
				select = position - 1;
			}
			lastSelected = select;
			// Selection is delivered later through the pager's message queue instead of inside
			// this callback.
			pager.post(new PageSelectedRunnable(this, select));
		}
	}
}
