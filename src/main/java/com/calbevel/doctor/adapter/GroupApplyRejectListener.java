/*
 * Click handler for a join request's reject button. It forwards the row position it was bound with
 * to the adapter's GroupApplyListener.onReject.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

class GroupApplyRejectListener implements View.OnClickListener {
	
	GroupApplyAdapter adapter = null;
	int position = 0;
	
	GroupApplyRejectListener(GroupApplyAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		adapter.applyListener.onReject(position);
	}
	
}
