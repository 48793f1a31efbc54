package com.calbevel.widget.list;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

	final Gallery gallery;

	TouchListener(Gallery gallery) {
		super();
		this.gallery = gallery;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		// An up right after a move cancels pending
		// callbacks and reschedules touchUpRunnable 50 ms out.
		if (motionevent.getAction() == MotionEvent.ACTION_UP && gallery.lastTouchAction == MotionEvent.ACTION_MOVE) {
			gallery.removeCallbacks(gallery.touchUpRunnable);
			gallery.removeCallbacks(gallery.scrollFinishRunnable);
			gallery.postDelayed(gallery.touchUpRunnable, 50L);
		}
		gallery.lastTouchAction = motionevent.getAction();
		// Returning false still lets the view handle the event.
		return false;
	}
}
