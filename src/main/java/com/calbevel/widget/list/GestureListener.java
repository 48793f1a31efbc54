/*
 * Forwards gesture detector callbacks to the Gallery. Down, fling and scroll are delegated to its
 * handlers, while taps and long presses are resolved here to the first child under the event and
 * reported to the Gallery's item listeners.
 */
package com.calbevel.widget.list;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final Gallery gallery;

	GestureListener(Gallery gallery2) {
		gallery = gallery2;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return gallery.handleDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return gallery.handleFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int i = gallery.getChildCount();
		for (int j = 0; j < i; j++) {
			View view = gallery.getChildAt(j);
			if (gallery.isEventInView(e, view)) {
				if (gallery.onItemLongClickListener != null) {
					// Child j maps to adapter position leftIndex + 1 + j, so with leftIndex at 3
					// the first child (j 0) is reported as position 4, and its id is read from the
					// adapter at that same position.
					gallery.onItemLongClickListener.onItemLongClick(gallery, view, gallery.leftIndex + 1 + j,
							gallery.adapter.getItemId(gallery.leftIndex + 1 + j));
				}
				break;
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return gallery.handleScroll(distanceX);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		int i = gallery.getChildCount();
		for (int j = 0; j < i; j++) {
			View view = gallery.getChildAt(j);
			if (gallery.isEventInView(e, view)) {
				if (gallery.onItemClickListener != null) {
					gallery.onItemClickListener.onItemClick(gallery, view, gallery.leftIndex + 1 + j,
							gallery.adapter.getItemId(gallery.leftIndex + 1 + j));
				}
				// A confirmed tap fires the click listener first and then the selected listener
				// for the same child.
				if (gallery.onItemSelectedListener != null)
					gallery.onItemSelectedListener.onItemSelected(gallery, view, gallery.leftIndex + 1 + j,
							gallery.adapter.getItemId(gallery.leftIndex + 1 + j));
				break;
			}
		}

		// The tap is reported as consumed even when no child contains it.
		return true;
	}
}
