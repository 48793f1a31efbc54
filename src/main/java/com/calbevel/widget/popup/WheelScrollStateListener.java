/*
 * When a wheel stops scrolling, updateDayWheel rebuilds the day list if that wheel is the month
 * wheel; scroll starts are ignored.
 */
package com.calbevel.widget.popup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

class WheelScrollStateListener implements OnWheelScrollListener {
	final TimePickerPanel panel;

	WheelScrollStateListener(TimePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onScrollingStarted(AbstractWheel wheel) {

	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		panel.updateDayWheel(wheel);
	}
}
