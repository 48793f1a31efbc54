package com.calbevel.widget.popup;

import antistatic.spinnerwheel.a_2;
import antistatic.spinnerwheel.j;

class WheelItemListener implements j {
	final TimePickerPanel panel;
	
	WheelItemListener(TimePickerPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Moves to the chosen item, then rebuilds the days if this is the month wheel.
	 */
	@Override
	public void a(a_2 wheel, int selected) {
		wheel.setCurrentItem(selected);
		panel.updateDayWheel(wheel);
	}
}
