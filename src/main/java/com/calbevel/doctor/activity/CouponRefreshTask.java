/*
 * Redraws the coupon list every second while it has rows, reposting itself after each run even
 * when the list is empty.
 */
package com.calbevel.doctor.activity;

class CouponRefreshTask implements Runnable {

	final SelectCouponActivity activity;

	CouponRefreshTask(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.adapter != null && activity.adapter.getCount() > 0) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.handler.postDelayed(this, 1000);
	}

}
