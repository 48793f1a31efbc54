/*
 * Deferred task that hands a stored real page index to the outer listener's pageListener when it
 * runs.
 */
package com.calbevel.widget;

class PageSelectedRunnable implements Runnable {
	final int position;
	final InfinitePageChangeListener outer;

	PageSelectedRunnable(InfinitePageChangeListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void run() {
		outer.pageListener.onPageSelected(position);
	}
}
