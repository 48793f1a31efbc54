/*
 * Redraws the withdrawal record list while it has rows and reposts itself on the activity's
 * handler, so it keeps repeating until it is removed from that handler.
 */
package com.calbevel.doctor.activity;

class WithdrawRecordRefreshTask implements Runnable {
	final WithdrawRecordActivity activity;

	WithdrawRecordRefreshTask(WithdrawRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (this.activity.adapter != null && this.activity.adapter.getCount() > 0) {
			this.activity.adapter.notifyDataSetChanged();
		}
		// refresh the list once a second
		this.activity.handler.postDelayed(this, 1000);
	}
}
