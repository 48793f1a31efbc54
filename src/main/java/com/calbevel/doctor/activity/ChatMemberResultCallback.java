/*
 * Handles a pick from the chat menu; only section 0 counts. An item whose label equals the stored
 * name, ignoring case, opens the collection, and any other item selects a coupon.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.menu.MenuItem;
import com.calbevel.widget.menu.MenuItemListener;

class ChatMemberResultCallback implements MenuItemListener {

	final ChatActivity activity;
	final String name;

	ChatMemberResultCallback(ChatActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onItemClick(int section, int position, MenuItem item) {
		if (section == 0) {
			if (name.equalsIgnoreCase(item.label)) {
				activity.openCollection();
			} else {
				activity.selectCoupon();
			}
		}
	}
}
