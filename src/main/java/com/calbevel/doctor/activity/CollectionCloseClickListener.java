/*
 * Closes the collection screen with a top-down exit animation and no enter animation.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;

class CollectionCloseClickListener implements View.OnClickListener {
	
	final CollectionActivity activity;
	
	CollectionCloseClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.anim_from_top_down);
	}
}
