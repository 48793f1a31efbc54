/*
 * Handles taps on the about screen: a tap on the owner's terms-and-privacy text opens the privacy
 * terms page through the browser activity.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.image.Logger;

/**
 * @notes 点击事件监听器
 * 
 */
class AboutAppClickListener implements View.OnClickListener {

	// 当前关联的Activity
	final AboutAppActivity owner;

	AboutAppClickListener(AboutAppActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == owner.termsPrivacyText) {
			BrowserActivity.openPrivacyTerms(owner);
		} else if (v == null) {
			Logger.error(owner.pageName, "The click action of this view is not defined!");
		}
	}

}
