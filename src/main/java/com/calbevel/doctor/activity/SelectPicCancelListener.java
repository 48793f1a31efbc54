/*
 * Cancels picture selection: RESULT_CANCELED is set before finish so the caller receives it, and
 * the screen leaves with the anim_from_top_down exit animation.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.R;

class SelectPicCancelListener implements View.OnClickListener {

	final SelectPicActivity activity;

	SelectPicCancelListener(SelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
		activity.overridePendingTransition(0, R.anim.anim_from_top_down);
	}

}
