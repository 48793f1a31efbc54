/*
 * Draws the share target list from ListItem entries. Each row shows either a section title, a
 * group view or a user view, depending on the item's type. Types 0, 2, 4 and 5 are titles, type 1
 * is a group, type 3 a followed user, type 6 a consult and type 7 a patient. Target rows get
 * listeners that open the activity's send dialog with share types 1, 0, 2 and 3 respectively.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.widget.GroupInfoView;
import com.calbevel.widget.ListUserInfoView;

class SelectShareAdapter extends BaseListAdapter {
    final SelectShareActivity activity;

    public SelectShareAdapter(SelectShareActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // The sub-views are looked up once per new row view and kept in its tag, and recycled
        // views reuse that tag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.select_item_view, null);
            holder = new ItemViewHolder();
            holder.contentView = convertView.findViewById(R.id.select_item_lable);
            holder.titleView = (TextView) convertView.findViewById(R.id.select_item_txt);
            holder.groupInfoView = (GroupInfoView) convertView.findViewById(R.id.select_item_group);
            holder.userInfoView = (ListUserInfoView) convertView.findViewById(R.id.select_item_follow);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Each branch below sets all three parts' visibility and the click listener, so a recycled
        // view keeps nothing from the type it showed before.
        ListItem item = (ListItem) getItem(position);
        // even types are section labels, odd ones and 6/7 are clickable targets
        if (item.type == 0) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.titleView.setText(R.string.my_groups);
            holder.groupInfoView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.GONE);
            // Clearing the listener stops a recycled target row's handler from firing on a title
            // row.
            convertView.setOnClickListener(null);
        } else if (item.type == 1) {
            holder.groupInfoView.setVisibility(View.VISIBLE);
            // Type 1 payloads must be GroupDataItem for this cast and for GroupItemClickListener.
            holder.groupInfoView.setGroupInfo((GetGroupListData.GroupDataItem) item.payload);
            holder.contentView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.GONE);
            convertView.setOnClickListener(new GroupItemClickListener(this, item));
        } else if (item.type == 2) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.titleView.setText(R.string.my_follows);
            holder.groupInfoView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        } else if (item.type == 3) {
            holder.groupInfoView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.VISIBLE);
            // Followed users carry the user item itself as payload, while types 6 and 7 wrap their
            // user in a ChatTarget.
            holder.userInfoView.setData((GetUserInfoListData.UserInfoDataItem) item.payload);
            convertView.setOnClickListener(new UserItemClickListener(this, item));
        } else if (item.type == 4) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.titleView.setText(R.string.select_share_visit_lable);
            holder.groupInfoView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        } else if (item.type == 5) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.titleView.setText(R.string.select_share_consult_lable);
            holder.groupInfoView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        } else if (item.type == 6) {
            holder.groupInfoView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.VISIBLE);
            holder.userInfoView.setData(((ChatTarget) item.payload).user);
            convertView.setOnClickListener(new ConsultItemClickListener(this, item));
        } else if (item.type == 7) {
            holder.groupInfoView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.userInfoView.setVisibility(View.VISIBLE);
            holder.userInfoView.setData(((ChatTarget) item.payload).user);
            convertView.setOnClickListener(new PatientItemClickListener(this, item));
        }
        return convertView;
    }
}
