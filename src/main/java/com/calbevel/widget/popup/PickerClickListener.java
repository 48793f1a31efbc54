/*
 * Handles the department picker's cancel and ok views, told apart by identity.
 */
package com.calbevel.widget.popup;

import android.view.View;

class PickerClickListener implements View.OnClickListener {
	final DepartmentPickerPopup popup;

	PickerClickListener(DepartmentPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// cancel
		if (v == this.popup.cancelView) {
			this.popup.dismiss();
		}
		// confirm
		else if (v == this.popup.okView) {
			// Writes the secondary name at the working indexes to the owner's TextView before
			// closing.
			this.popup.setSelectedText(this.popup.owner.departments[this.popup.primaryIndex].secondary_department[this.popup.secondaryIndex]);

			this.popup.dismiss();
		}
	}
}
