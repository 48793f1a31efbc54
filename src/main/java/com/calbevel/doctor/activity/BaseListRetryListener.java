/*
 * Retry handler for the list loading view; each tap calls the owner's onLoadMore to fetch again.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class BaseListRetryListener implements View.OnClickListener {

	// 当前关联的Activity
	final BaseListActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BaseListRetryListener(BaseListActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.onLoadMore();
	}

}
