/*
 * On dialog dismissal, cancels the pending dismissTask, closes the content popup only if it is
 * still showing, then notifies the optional dismissListener with the dialog.
 */
package com.calbevel.widget.popup;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
	final BasePopup popup;
	
	PopupDismissListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		popup.handler.removeCallbacks(popup.dismissTask);
		if (popup.popup != null) {
			if (popup.popup.isShowing()) {
				popup.popup.dismiss();
			}
		}
		if (popup.dismissListener != null) {
			popup.dismissListener.onDismiss(popup.dialog);
		}
	}
}
