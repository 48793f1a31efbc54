/*
 * When the host dialog closes, also closes the copy popup if it is still showing.
 */
package com.calbevel.widget.popup;

import android.content.DialogInterface;

class TipDismissListener implements DialogInterface.OnDismissListener {

	final TipPopupManager owner;
	
	TipDismissListener(TipPopupManager manager) {
		owner = manager;
	}
	public void onDismiss(DialogInterface dialog) {
		if (owner.copyPopup != null && owner.copyPopup.isShowing()) {
			owner.copyPopup.dismiss();
		}
	}
}
