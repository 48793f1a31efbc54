/*
 * Click handler for the finger-blood history list's load-more control; it just delegates to the
 * activity's onLoadMore.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class FingerBloodAllHistoryMoreClickListener implements View.OnClickListener {

	final FingerBloodAllHistoryActivity	activity;

	FingerBloodAllHistoryMoreClickListener(FingerBloodAllHistoryActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {
		activity.onLoadMore();
	}

}
