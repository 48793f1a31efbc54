/*
 * On a tap, moves the wheel to the tapped item and stores the wheel's resulting current item as
 * the picker's selectedIndex, which OK reads later.
 */
package com.calbevel.widget.popup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

class WheelSelectionListener implements OnWheelClickedListener {
	final SingleSelectPopup picker;
	
	WheelSelectionListener(SingleSelectPopup picker) {
		this.picker = picker;
	}
	
	@Override
	public void onItemClicked(AbstractWheel wheel, int selected) {
		wheel.setCurrentItem(selected);
		picker.selectedIndex = wheel.getCurrentItem();
	}
}
