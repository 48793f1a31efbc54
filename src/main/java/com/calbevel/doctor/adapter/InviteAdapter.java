/*
 * Lists people the user has invited. Each row shows an avatar, a name, the invite time, a state
 * line and an action button. item.state chooses the row's look: 1 gives the active avatar, text
 * and button, and any other value gives the inactive ones. Tapping the button sends the item's
 * phone, uid and state to the InviteActionListener. Row views are cached in an InviteHolder in the
 * tag, so a reused row skips findViewById.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetInviteListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBtn;

public class InviteAdapter extends BaseListAdapter {
	
	InviteActionListener inviteListener = null;
	/**
	 * When this is 1, getView doesn't touch the name text or color.
	 */
	private int inviteType;
	
	public InviteAdapter(Context context, int type, InviteActionListener listener) {
		super(context);
		inviteType = type;
		inviteListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		InviteHolder holder = null;
		
		if (view == null) {
			holder = new InviteHolder(this);
			view = View.inflate(context, R.layout.invite_user_item, null);
			holder.name = (TextView)view.findViewById(R.id.invite_user_name);
			holder.time = (TextView)view.findViewById(R.id.invite_user_time);
			holder.state = (TextView)view.findViewById(R.id.invite_user_state);
			holder.head = (ImageView)view.findViewById(R.id.invite_user_head);
			holder.button = (CommonBtn)view.findViewById(R.id.invite_user_btn);
			holder.layout = view.findViewById(R.id.invite_user_layout);
			view.setTag(holder);
		} else {
			holder = (InviteHolder)view.getTag();
		}

		GetInviteListData.InviteListItem item = (GetInviteListData.InviteListItem)getItem(position);
		
		try {
			com.calbevel.image.ImageLoader2.getInstance().displayImage(holder.head, item.head, AppConfig.largeSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (inviteType != 1) {
			// State 0 shows the remark name through invite_remark_name, or the phone when there is
			// no remark, in grey. State 1 shows a name built from the nick and real names with 12
			// as the limit, in black.
			if (item.state == 0) {
				if (!Util.isEmpty(item.remark_name)) {
					holder.name.setText(context.getString(R.string.invite_remark_name, item.remark_name));	
				} else {
					holder.name.setText(item.phone);
				}
				
				holder.name.setTextColor(context.getResources().getColor(R.color.text_color_666666));
			} else if (item.state == 1) {
				holder.name.setText(Util.getTruncName(item.nick_name, item.real_name, 12));
				holder.name.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
		
		// A new listener per bind captures this row's item, so a reused button reports the item
		// the row now shows.
		holder.button.setOnClickListener(new InviteClickListener(this, item));

		// invite_time is taken as seconds and scaled by 1000L to milliseconds in long arithmetic.
		// For example, 60 becomes 60000.
		holder.time.setText(Util.getFormatTime(context, item.invite_time * 1000L));
		
		// Only 1 counts as active. Every other value, including 0, gets the inactive look, with
		// the avatar at half opacity.
		if (item.state == 1) {
			holder.head.setBackgroundResource(R.drawable.shape_header_bg_3);
			holder.head.setAlpha(1.0f);
			holder.state.setText(context.getString(R.string.invite_state_active, item.phone));
			holder.state.setTextColor(context.getResources().getColor(R.color.text_color_0096a0));
			holder.button.setText(R.string.invite_btn_active);
			holder.button.setType(0);
			holder.layout.setBackgroundResource(R.drawable.common_btn_light_normal);
		} else {
			holder.head.setBackgroundResource(R.drawable.shape_header_bg);
			holder.head.setAlpha(0.5f);
			// With a remark name, the name line holds the remark, so the phone is shown here
			// instead. Without one, the name line already shows the phone.
			if (!Util.isEmpty(item.remark_name)) {
				holder.state.setText(context.getString(R.string.invite_state_inactive, item.phone));
			} else {
				holder.state.setText(context.getString(R.string.invite_state_inactive2));
			}
			holder.state.setTextColor(context.getResources().getColor(R.color.text_color_666666));
			holder.button.setText(R.string.invite_btn_inactive);
			holder.button.setType(4);
			holder.layout.setBackgroundResource(R.drawable.remote_bg);
		}
		
		return view;
	}
}
