/*
 * Opens the send dialog for a group row, using the easemob group id of its GroupDataItem payload
 * and share type 1.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.net.data.GetGroupListData;

class GroupItemClickListener implements View.OnClickListener {
    final SelectShareAdapter adapter;
    final ListItem item;

    GroupItemClickListener(SelectShareAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The adapter attaches this listener only to type 1 rows, whose payload is a
        // GroupDataItem.
        this.adapter.activity.showSendDialog(((GetGroupListData.GroupDataItem) this.item.payload).easemob_group_id, 1);
    }
}
