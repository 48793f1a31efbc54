/*
 * Copies the wheel's current item into the picker's selectedIndex when a scroll finishes, so OK
 * writes the option scrolled to; scroll starts are ignored.
 */
package com.calbevel.widget.popup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

class SingleSelectScrollListener implements OnWheelScrollListener {
	final SingleSelectPopup picker;
	
	SingleSelectScrollListener(SingleSelectPopup picker) {
		this.picker = picker;
	}
	
	@Override
	public void onScrollingStarted(AbstractWheel wheel) {

	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		picker.selectedIndex = wheel.getCurrentItem();
	}
}
