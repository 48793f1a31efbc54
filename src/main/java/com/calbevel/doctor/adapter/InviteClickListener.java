/*
 * Click handler for an invite row's button. It reads the adapter's listener at click time, so a
 * null listener makes the tap do nothing. Otherwise it passes the phone, uid and state of the item
 * bound to that row.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

import com.calbevel.doctor.net.data.GetInviteListData;

class InviteClickListener implements View.OnClickListener {

	final InviteAdapter adapter;
	final GetInviteListData.InviteListItem item;
	
	InviteClickListener(InviteAdapter adapter, GetInviteListData.InviteListItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.inviteListener != null) {
			adapter.inviteListener.onInviteAction(item.phone, item.uid, item.state);
		}
	}
	
}
