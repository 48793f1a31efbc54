/*
 * Click handler for the withdrawal detail screen that returns to the purse when the done button is
 * clicked and ignores other views.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class WithdrawDetailClickListener implements View.OnClickListener {
	final WithdrawDetailActivity activity;

	WithdrawDetailClickListener(WithdrawDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == this.activity.doneButton) {
			this.activity.goToPurse();
		}
	}
}
