/*
 * Requests layout while the Gallery's scroller is still running, then posts the scroll-finish
 * runnable once it has stopped.
 */
package com.calbevel.widget.list;

class FlingRunnable implements Runnable {

	final Gallery gallery;

	FlingRunnable(Gallery gallery) {
		this.gallery = gallery;
	}

	public void run() {
		if (!gallery.scroller.isFinished())
			gallery.requestLayout();
		else if (gallery.scrollFinishRunnable != null)
			gallery.post(gallery.scrollFinishRunnable);
	}
}
