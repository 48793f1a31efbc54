/*
 * Any click on the attached view calls the invite activity's onInviteClick; the view itself is not
 * inspected.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupInviteLoadClickListener implements View.OnClickListener {

	final GroupInviteActivity activity;
	
	GroupInviteLoadClickListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onInviteClick();
	}

}
