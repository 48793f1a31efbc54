/*
 * Forwards clicks on the attached view to SearchActivity.onLoadMore; the clicked view itself is
 * ignored.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onLoadMore();
	}

}
