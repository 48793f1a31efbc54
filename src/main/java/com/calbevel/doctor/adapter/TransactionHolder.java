/*
 * Keeps one transaction row's five text views so TransactionAdapter can refill a reused row
 * without new lookups.
 */
package com.calbevel.doctor.adapter;

import android.widget.TextView;

class TransactionHolder {
	public TextView serviceName;
	public TextView serviceId;
	public TextView serviceIncome;
	public TextView patient;
	public TextView time;
	
	final TransactionAdapter adapter;
	
	TransactionHolder(TransactionAdapter adapter) {
		this.adapter = adapter;
	}
}
