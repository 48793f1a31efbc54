/*
 * Handles a tap on a collection row. In share mode it opens the collection's articles for sharing
 * into the session named in the launching intent and closes this picker; otherwise it opens the
 * collection for browsing.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.net.data.GetMyCollectionData;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	
	final CollectionActivity activity;
	
	CollectionItemClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GetMyCollectionData.MyCollectionListItem item = (GetMyCollectionData.MyCollectionListItem) activity.adapter.getItem(position);
		if (activity.isShare) {
			CollectionArticleListActivity.startShare(activity, item.collection_id, item.collection_name, 
					activity.getIntent().getIntExtra("intent.collect.session.type", 0), activity.getIntent().getStringExtra("intent.collect.session.name"));
			activity.finish();
		} else {
			CollectionArticleListActivity.start(activity, item.collection_id, item.collection_name);
		}
	}
}
