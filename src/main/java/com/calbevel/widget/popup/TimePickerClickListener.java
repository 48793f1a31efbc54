/*
 * Cancel dismisses. OK, when a callback is set, copies each present wheel into selectedTime; a
 * future time gets a toast and the panel stays open, otherwise the time is delivered and the panel
 * dismisses.
 */
package com.calbevel.widget.popup;

import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.widget.ToastUtils;

import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener {
	final TimePickerPanel panel;
	
	TimePickerClickListener(TimePickerPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		if (v == panel.cancelButton) {
			panel.dismiss();
		} else if (v == panel.okButton) {
			if (panel.owner.callback != null) {
				if (panel.yearWheel != null) {
					// The year is the index plus 1975, so index 0 is 1975.
					panel.selectedTime.set(Calendar.YEAR, panel.yearWheel.getCurrentItem() + 1975);
				}
				if (panel.monthWheel != null) {
					// Calendar.MONTH is zero-based and matches the index; the day index is one
					// less than the date.
					panel.selectedTime.set(Calendar.MONTH, panel.monthWheel.getCurrentItem());
				}
				if (panel.dayWheel != null) {
					panel.selectedTime.set(Calendar.DATE, panel.dayWheel.getCurrentItem() + 1);
				}
				if (panel.hourWheel != null) {
					panel.selectedTime.set(Calendar.HOUR_OF_DAY, panel.hourWheel.getCurrentItem());
				}
				if (panel.minuteWheel != null) {
					panel.selectedTime.set(Calendar.MINUTE, panel.minuteWheel.getCurrentItem());
				}
				// Fields that have no wheel keep the values from when the panel was created,
				// seconds included.
				if (panel.selectedTime.compareTo(Calendar.getInstance()) > 0) {
					ToastUtils.showToastResource(panel.context, R.string.toast_wrong_time, Toast.LENGTH_SHORT).show();
					return;
				}
				panel.owner.callback.onTimeSelected(panel.selectedTime);
			}
			panel.dismiss();
		}
	}
}
