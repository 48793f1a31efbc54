/*
 * Caches the four text views of one withdrawal row, together with the adapter that created it, for
 * reuse through the row's tag.
 */
package com.calbevel.doctor.adapter;

import android.widget.TextView;

class WithdrawViewHolder {
	
	final WithdrawRecordAdapter adapter;
	
	WithdrawViewHolder(WithdrawRecordAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView statusView;
	public TextView amountView;
	public TextView timeView;
	public TextView bankView;
}
