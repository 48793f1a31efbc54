/*
 * Click handler for a join request's agree button. It forwards the row position it was bound with
 * to the adapter's GroupApplyListener.onAgree.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

class GroupApplyAgreeListener implements View.OnClickListener {
	
	GroupApplyAdapter adapter = null;
	int position = 0;
	
	GroupApplyAgreeListener(GroupApplyAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		adapter.applyListener.onAgree(position);
	}
	
}
