/*
 * Opens the send dialog for a followed-user row, passing that user's uid as the target and share
 * type 0.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.net.data.GetUserInfoListData;

class UserItemClickListener implements View.OnClickListener {
    final SelectShareAdapter adapter;
    final ListItem item;

    UserItemClickListener(SelectShareAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Users are addressed by uid, whereas group, consult and patient rows pass a group id.
        this.adapter.activity.showSendDialog(((GetUserInfoListData.UserInfoDataItem) this.item.payload).uid, 0);
    }
}
