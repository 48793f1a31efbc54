/*
 * Dismisses the HongbaoPopup it was built with when its view is clicked.
 */
package com.calbevel.widget.popup;

import android.view.View;

class HongbaoClickListener implements View.OnClickListener {
	final HongbaoPopup popup;

	HongbaoClickListener(HongbaoPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
