/*
 * Click listener for the account check screen's back control, routed through onBackPressed so the
 * activity's normal back handling applies.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CheckAccountBackClickListener implements View.OnClickListener {
	
	final CheckAccountActivity activity;
	
	CheckAccountBackClickListener(CheckAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
