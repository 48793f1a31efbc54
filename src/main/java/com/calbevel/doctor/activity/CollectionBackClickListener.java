/*
 * Click listener for the collection screen's back control, delegating to onBackPressed.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CollectionBackClickListener implements View.OnClickListener {
	
	final CollectionActivity activity;
	
	CollectionBackClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
