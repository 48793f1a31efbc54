/*
 * Any click on the attached view calls the invite activity's onLoadMore.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupInviteSearchClickListener implements View.OnClickListener {

	final GroupInviteActivity activity;
	
	GroupInviteSearchClickListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onLoadMore();
	}

}
