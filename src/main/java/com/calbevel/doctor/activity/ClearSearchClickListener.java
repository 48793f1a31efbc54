/*
 * Empties the search field of the owning SearchActivity whenever the attached view is clicked.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

	final SearchActivity activity;
	
	ClearSearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.searchEdit.setText("");
	}

}
