/*
 * Copies a wheel's item into the popup's working selection once scrolling stops; scroll starts are
 * ignored.
 */
package com.calbevel.widget.popup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

class WheelScrollListener implements OnWheelScrollListener {
	final DepartmentPickerPopup popup;

	WheelScrollListener(DepartmentPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onScrollingStarted(AbstractWheel wheel) {
	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {

		// first wheel scrolled
		if (wheel == this.popup.primaryWheel) {
			this.popup.primaryIndex = wheel.getCurrentItem();
			// Same rule as a click: a new primary resets secondaryIndex to 0 and rebuilds the
			// secondary wheel.
			this.popup.secondaryIndex = 0;
			this.popup.updateSecondaryWheel();
		} else if (wheel == this.popup.secondaryWheel) {
			this.popup.secondaryIndex = wheel.getCurrentItem();
		}
	}
}
