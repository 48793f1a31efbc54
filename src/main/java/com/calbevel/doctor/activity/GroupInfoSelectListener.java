/*
 * Selector callback for the group-info settings list; every index opens the quit confirmation,
 * whatever was chosen.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.selector.OnIndexSelectedListener;

class GroupInfoSelectListener implements OnIndexSelectedListener {

	final GroupInfoActivity	activity;

	GroupInfoSelectListener(GroupInfoActivity context) {
		activity = context;
	}

	@Override
	public void onIndexSelected(int index) {
		activity.showQuitPopup();

	}

}
