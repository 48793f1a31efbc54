/*
 * Click listener for the confirm view that dismisses the popup; the chosen items stay readable
 * through GridPicker.getSelected.
 */
package com.calbevel.widget.popup;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final GridPickerPopup popup;
	final GridPicker owner;

	ConfirmClickListener(GridPickerPopup popup, GridPicker owner) {
		this.popup = popup;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
