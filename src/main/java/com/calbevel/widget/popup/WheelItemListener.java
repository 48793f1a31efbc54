/*
 * On a tap, moves the tapped wheel to that item, then lets updateDayWheel rebuild the day list if
 * that wheel is the month wheel.
 */
package com.calbevel.widget.popup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

class WheelItemListener implements OnWheelClickedListener {
	final TimePickerPanel panel;
	
	WheelItemListener(TimePickerPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onItemClicked(AbstractWheel wheel, int selected) {
		wheel.setCurrentItem(selected);
		panel.updateDayWheel(wheel);
	}
}
