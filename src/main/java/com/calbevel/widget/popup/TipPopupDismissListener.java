/*
 * When the copy popup closes, also closes the host dialog and restores the anchor's normal
 * background.
 */
package com.calbevel.widget.popup;

import android.widget.PopupWindow;

import com.calbevel.widget.ChatBgLayout;

class TipPopupDismissListener implements PopupWindow.OnDismissListener {
	final TipPopupManager owner;

	TipPopupDismissListener(TipPopupManager manager) {
		owner = manager;
	}

	public void onDismiss() {
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
		// Undoes setPressedBackground from TipPopupManager.show.
		if(owner.anchor != null && owner.anchor instanceof ChatBgLayout){
			owner.anchor.resetBackground();
		}
	}
}
