/*
 * Closes the collection picker with no enter animation for the screen beneath and
 * anim_from_top_down as its exit; the call follows finish so it applies to this closing.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;

class SelectCollectCloseListener implements View.OnClickListener {

	final SelectCollectActivity activity;

	SelectCollectCloseListener(SelectCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.anim_from_top_down);
	}

}
