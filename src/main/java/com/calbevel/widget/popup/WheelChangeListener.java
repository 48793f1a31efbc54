/*
 * Moves a clicked wheel to the tapped item and copies that item into the popup's working
 * selection.
 */
package com.calbevel.widget.popup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

class WheelChangeListener implements OnWheelClickedListener {
	final DepartmentPickerPopup popup;

	WheelChangeListener(DepartmentPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClicked(AbstractWheel wheel, int itemIndex) {
		wheel.setCurrentItem(itemIndex);

		// item of the first wheel clicked
		if (wheel == this.popup.primaryWheel) {
			this.popup.primaryIndex = wheel.getCurrentItem();
			// A new primary always restarts at the first secondary entry, and the secondary wheel
			// is rebuilt for it.
			this.popup.secondaryIndex = 0;
			this.popup.updateSecondaryWheel();
		} else if (wheel == this.popup.secondaryWheel) {
			this.popup.secondaryIndex = wheel.getCurrentItem();
		}
	}
}
