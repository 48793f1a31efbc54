/*
 * Article list adapter for a collection; when a row reports a failure, the activity removes that
 * position from the collection.
 */
package com.calbevel.doctor.activity;

import android.content.Context;

import com.calbevel.doctor.adapter.ArticleListAdapter;

class CollectionArticleAdapter extends ArticleListAdapter {

    final CollectionArticleListActivity activity;
    
    CollectionArticleAdapter(CollectionArticleListActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
	}

	@Override
	public void onFailure(int position, String msg) {
		activity.removeFromCollection(position, msg);

	}
}
