/*
 * Starts collecting into the tapped collection: a loading message is shown first, then collect
 * runs with that collection's id, and positions index the adapter directly.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetMyCollectionData;

class SelectCollectItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCollectActivity activity;

	SelectCollectItemClickListener(SelectCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		GetMyCollectionData.MyCollectionListItem item = (GetMyCollectionData.MyCollectionListItem) activity.adapter
				.getItem(position);
		activity.showLoading(activity.getString(R.string.collecting));
		activity.collect(item.collection_id);
	}

}
