/*
 * Caches a group-invite row's check icon and user view, so GroupInviteAdapter can rebind a reused
 * row without looking them up again.
 */
package com.calbevel.doctor.adapter;

import android.widget.ImageView;

import com.calbevel.widget.ListUserInfoView;

class GroupInviteHolder {
	public ImageView checkBox;
	public ListUserInfoView userView;
	
	final GroupInviteAdapter adapter;
	
	GroupInviteHolder(GroupInviteAdapter adapter) {
		this.adapter = adapter;
	}
	
}
