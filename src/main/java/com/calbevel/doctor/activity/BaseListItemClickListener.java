/*
 * Forwards list item taps to the owning list activity, passing the adapter's item at the tapped
 * position and that position to onItemSelected.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

class BaseListItemClickListener implements AdapterView.OnItemClickListener {

	// 当前关联的Activity
	final BaseListActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BaseListItemClickListener(BaseListActivity activity) {
		owner = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.onItemSelected(owner.adapter.getItem(position), position);
	}

}
