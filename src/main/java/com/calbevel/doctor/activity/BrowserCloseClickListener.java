/*
 * Close button handler for the browser screen; any tap finishes the owning browser activity.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class BrowserCloseClickListener implements View.OnClickListener {

	// 当前关联的Activity
	final BrowserActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserCloseClickListener(BrowserActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
