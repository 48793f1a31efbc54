/*
 * Click listener that dismisses the grid picker popup it was built with.
 */
package com.calbevel.widget.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final GridPickerPopup popup;
	final GridPicker owner;

	CancelClickListener(GridPickerPopup popup, GridPicker owner) {
		this.popup = popup;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
