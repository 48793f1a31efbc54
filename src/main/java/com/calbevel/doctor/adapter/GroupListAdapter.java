/*
 * Shows groups in a list, with each row a GroupInfoView filled from a
 * GetGroupListData.GroupDataItem.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.widget.GroupInfoView;

public class GroupListAdapter extends BaseListAdapter {

	public GroupListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		if (view == null) {
			// The root of group_item_view must be a GroupInfoView for the cast below. A reused
			// view is kept as it is and only its group data is replaced.
			view = View.inflate(context, R.layout.group_item_view, null);
		}
		
		GetGroupListData.GroupDataItem groupItem = (GetGroupListData.GroupDataItem)getItem(position);
		((GroupInfoView)view).setGroupInfo(groupItem);

		return view;
	}

}
