/*
 * Maps home-screen tab clicks to tab indices by comparing the clicked view with each tab field;
 * the add tab opens tips instead of switching tabs.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	HomeTabClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.serviceTab == v) {
			// The service tab selects 3 when the left panel exists and has its right side
			// selected, and 2 otherwise.
			if (activity.leftPanel != null && activity.leftPanel.isRightSelected()) {
				activity.selectTab(3);
			} else {
				activity.selectTab(2);
			}
		} else if (activity.chatTab == v) {
			activity.selectTab(1);
		} else if (activity.patientTab == v) {
			activity.selectTab(4);
		} else if (activity.addTab == v) {
			activity.onTipsClick(null);
		} else if (activity.messageTab == v) {
			activity.selectTab(0);
		}
	}

}
