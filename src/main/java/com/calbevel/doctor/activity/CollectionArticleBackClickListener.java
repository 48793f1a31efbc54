/*
 * Click listener for the back control of the collection article list, delegating to onBackPressed.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CollectionArticleBackClickListener implements View.OnClickListener {
	
	final CollectionArticleListActivity activity;
	
	CollectionArticleBackClickListener(CollectionArticleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
