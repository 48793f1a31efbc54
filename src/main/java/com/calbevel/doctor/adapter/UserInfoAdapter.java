/*
 * Lists users, with each row a ListUserInfoView filled from a
 * GetUserInfoListData.UserInfoDataItem. A reused row is kept as it is and only its data is
 * replaced.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.widget.ListUserInfoView;

public class UserInfoAdapter extends BaseListAdapter {
	
	public UserInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View thisView = convertView;
		
		if (thisView == null) {
			// The root of user_item_view must be a ListUserInfoView, because the view is cast to
			// that type below.
			thisView = View.inflate(context, R.layout.user_item_view, null);
		}
		
		GetUserInfoListData.UserInfoDataItem userInfo = (GetUserInfoListData.UserInfoDataItem)getItem(position);
		((ListUserInfoView)thisView).setData(userInfo);
		
		return thisView;
	}

}
