/*
 * Runnable that dismisses its LoadingContent; LoadingContent keeps one as hideTask.
 */
package com.calbevel.widget.popup;

class HideRunnable implements Runnable {
	final LoadingContent popup;
	
	HideRunnable(LoadingContent popup) {
		this.popup = popup;
	}
	
	@Override
	public void run() {
		popup.dismiss();
	}
}
