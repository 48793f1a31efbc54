/*
 * When the content window closes, dismisses the companion dialog if there is one, then calls the
 * content's refresh().
 */
package com.calbevel.widget.popup;

import android.widget.PopupWindow;

class PopupWindowDismissListener implements PopupWindow.OnDismissListener {
	final BasePopup popup;
	
	PopupWindowDismissListener(BasePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onDismiss() {
		if (popup.dialog != null) {
			popup.dialog.dismiss();
		}
		popup.popup.refresh();
	}
}
