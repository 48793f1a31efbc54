/*
 * When the dialog appears, shows the content popup at the anchor view using the BasePopup's
 * gravity and x and y offsets.
 */
package com.calbevel.widget.popup;

import android.content.DialogInterface;
import android.view.View;

class ShowAtLocationListener implements DialogInterface.OnShowListener {
	final BasePopup popup;
	final View anchor;
	
	ShowAtLocationListener(BasePopup popup, View anchor) {
		this.popup = popup;
		this.anchor = anchor;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		popup.popup.showAtLocation(anchor, popup.gravity, popup.offsetX, popup.offsetY);
	}
}
