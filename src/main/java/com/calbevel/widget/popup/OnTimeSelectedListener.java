/*
 * Receives the Calendar confirmed by the time picker panel's OK handler.
 */
package com.calbevel.widget.popup;

import java.util.Calendar;

public interface OnTimeSelectedListener {
	void onTimeSelected(Calendar calendar);
}
