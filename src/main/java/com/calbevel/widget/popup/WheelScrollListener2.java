package com.calbevel.widget.popup;

import antistatic.spinnerwheel.a_2;
import antistatic.spinnerwheel.k;

class WheelScrollListener2 implements k {
	final SingleSelectPopup picker;
	
	WheelScrollListener2(SingleSelectPopup picker) {
		this.picker = picker;
	}
	
	@Override
	public void a(a_2 wheel) {

	}

	/**
	 * Syncs selectedIndex from the wheel. The other callback does nothing.
	 */
	@Override
	public void b(a_2 wheel) {
		picker.selectedIndex = wheel.getCurrentItem();
	}
}
