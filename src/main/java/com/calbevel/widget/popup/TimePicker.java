/*
 * Time picker popup built from a field bitmask and an initial time; createPopup casts its args to
 * Byte and Long, the boxed forms of those values. The callback set here is read on OK.
 */
package com.calbevel.widget.popup;

import android.content.Context;

/*
 * 时间选择器构造器
 */
public class TimePicker extends BasePopup {
	// 时间选择器回调触发接口
	OnTimeSelectedListener callback = null;

	public TimePicker(Context context, byte fieldMask, long initialMillis) {
		super(context, fieldMask, initialMillis);
	}

	@Override
	protected ContentPopup createPopup(Object... args) {
		return new TimePickerPanel(this, this.context, (Byte) args[0], (Long) args[1]);
	}
	
	public void setCallback(OnTimeSelectedListener callback) {
		this.callback = callback;
	}
}
