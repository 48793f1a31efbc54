/*
 * On confirmation, asks the server to remove the given uids from the activity's group, and keeps
 * the row position so the response path can drop that row; cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.DelGroupMemberData;
import com.calbevel.widget.popup.ConfirmCallback;

class ManageGroupRemoveConfirmAction implements ConfirmCallback {
    final ManageGroupActivity activity;
    final String uidList;
    final int position;

    ManageGroupRemoveConfirmAction(ManageGroupActivity activity, String uidList, int pos) {
        this.activity = activity;
        this.uidList = uidList;
        // position is the adapter row that is removed once the server reports success.
        position = pos;
    }

    @Override
    public void onConfirm() {
        DelGroupMemberData data = new DelGroupMemberData();
        data.group_id = activity.groupId;
        data.uid_list = uidList;
        RequestManager.getInstance().deleteGroupMember(data, new ManageGroupRemoveResponseListener(this));
    }

    @Override
    public void onCancel() {
    }

}
