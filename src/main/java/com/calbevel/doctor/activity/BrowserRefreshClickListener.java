/*
 * Click handler that delegates every tap to the owner's goBackOrFinish; it does not reload the
 * page itself.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class BrowserRefreshClickListener implements View.OnClickListener {

	// 当前关联的Activity
	final BrowserActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserRefreshClickListener(BrowserActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.goBackOrFinish();
	}
}
