package com.calbevel.widget.popup;

import antistatic.spinnerwheel.a_2;
import antistatic.spinnerwheel.j;

class WheelSelectionListener implements j {
	final SingleSelectPopup picker;
	
	WheelSelectionListener(SingleSelectPopup picker) {
		this.picker = picker;
	}
	
	/**
	 * Moves the wheel, then stores its current index for the OK button.
	 */
	@Override
	public void a(a_2 wheel, int selected) {
		wheel.setCurrentItem(selected);
		picker.selectedIndex = wheel.getCurrentItem();
	}
}
