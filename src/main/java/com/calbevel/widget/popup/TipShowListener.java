/*
 * Once the host dialog is visible, sets the arrow direction and shows the copy bubble at the
 * stored offsets from the top-left, using the dialog's content view for its window.
 */
package com.calbevel.widget.popup;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

class TipShowListener implements DialogInterface.OnShowListener {
	final TipPopupManager owner;
	final View view;

	TipShowListener(TipPopupManager manager, View view) {
		owner = manager;
		this.view = view;
	}

	public void onShow(DialogInterface dialog) {
		owner.copyPopup.setArrowUp(owner.showAbove);
		owner.copyPopup.showAtLocation(view, Gravity.TOP | Gravity.LEFT,
				owner.offsetX, owner.offsetY);
	}
}
