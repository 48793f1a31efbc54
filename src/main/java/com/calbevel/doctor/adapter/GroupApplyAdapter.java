/*
 * Shows join requests in a list and binds each row to a GroupApplyItemView. Each row's agree and
 * reject buttons report only its position to the GroupApplyListener given at construction. The
 * listener looks up the item itself, for example through getItem.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetGroupApplyListData;
import com.calbevel.widget.GroupApplyItemView;

public class GroupApplyAdapter extends BaseListAdapter {
	
	/**
	 * Package-visible so that the agree and reject click handlers can reach it when a button is
	 * tapped.
	 */
	GroupApplyListener applyListener = null;
	
	public GroupApplyAdapter(Context context, GroupApplyListener listener) {
		super(context);
		applyListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		
		if (view == null) {
			// The root of group_item_view's sibling layout group_apply_item_view must be a
			// GroupApplyItemView, because the casts below rely on it.
			view = View.inflate(context, R.layout.group_apply_item_view, null);
		}
		
		GetGroupApplyListData.GroupApplyItem item = (GetGroupApplyListData.GroupApplyItem) getItem(position);
		((GroupApplyItemView) view).setData(item);
		((GroupApplyItemView) view).setOnRejectListener(new GroupApplyRejectListener(this, position));
		((GroupApplyItemView) view).setOnAgreeListener(new GroupApplyAgreeListener(this, position));

		return view;
	}
	
}
