/*
 * Relays adapter change notifications to the Gallery, flagging changed data or resetting its list,
 * then requesting redraw and relayout.
 */
package com.calbevel.widget.list;

import android.database.DataSetObserver;

class DataObserver extends DataSetObserver {

	final Gallery gallery;

	DataObserver(Gallery gallery2) {
		gallery = gallery2;
	}

	public void onChanged() {
		synchronized (gallery) {
			// The flag is written while holding the Gallery's own monitor.
			gallery.dataChanged = true;
		}
		gallery.invalidate();
		gallery.requestLayout();
	}

	public void onInvalidated() {
		gallery.resetList();
		gallery.invalidate();
		gallery.requestLayout();
	}
}
