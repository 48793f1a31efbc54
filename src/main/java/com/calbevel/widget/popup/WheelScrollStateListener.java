package com.calbevel.widget.popup;

import antistatic.spinnerwheel.a_2;
import antistatic.spinnerwheel.k;

class WheelScrollStateListener implements k {
	final TimePickerPanel panel;

	WheelScrollStateListener(TimePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void a(a_2 wheel) {

	}

	/**
	 * Rebuilds the day list when called for the month wheel.
	 */
	@Override
	public void b(a_2 wheel) {
		panel.updateDayWheel(wheel);
	}
}
