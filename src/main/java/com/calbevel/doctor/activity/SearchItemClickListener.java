/*
 * Looks up the tapped row's user in the search adapter and passes it with the row position to the
 * activity's onItemClick. The position is passed to the adapter unchanged, so list position and
 * adapter index are treated as the same.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.net.data.GetUserInfoListData;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GetUserInfoListData.UserInfoDataItem item = (GetUserInfoListData.UserInfoDataItem) activity.adapter
				.getItem(position);
		activity.onItemClick(item, position);
	}

}
