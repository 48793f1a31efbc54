/*
 * Holds the avatar view of one strip cell so the adapter can reuse it from the view tag.
 */
package com.calbevel.doctor.activity;

import android.widget.ImageView;

class GroupInviteSelectedViewHolder {

	final GroupInviteActivity activity;
	public ImageView avatarView;

	GroupInviteSelectedViewHolder(GroupInviteActivity activity) {
		this.activity = activity;
	}

}
