/*
 * Shows the avatar of each selected contact in the invite screen's strip. Its items are head-image
 * strings added by the item click listener.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.image.ImageLoader2;

class GroupInviteSelectedAdapter extends BaseListAdapter {

	final GroupInviteActivity activity;
	
	public GroupInviteSelectedAdapter(GroupInviteActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated once and its avatar ImageView is cached in a holder set as the view's
		// tag, so recycled cells skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.group_invite_selected_view, null);
			GroupInviteSelectedViewHolder holder = new GroupInviteSelectedViewHolder(activity);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.group_invite_selected_img);
			convertView.setTag(holder);
		}
		
		GroupInviteSelectedViewHolder holder = (GroupInviteSelectedViewHolder) convertView.getTag();
		// Any load failure, including a ClassCastException from an item that is not a String, is
		// printed and the cell is returned without a new image.
		try {
			ImageLoader2.getInstance().displayImage(holder.avatarView, (String) getItem(position), AppConfig.thumbSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
