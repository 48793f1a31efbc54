/*
 * Forwards a member-remove request from the adapter to the group screen, which shows a
 * confirmation dialog for that position and uid.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.adapter.OnUserRemoveListener;

class ManageGroupErrorCallback implements OnUserRemoveListener {
    final ManageGroupActivity activity;

    ManageGroupErrorCallback(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserRemove(int pos, String uid) {
        activity.showRemoveMemberDialog(pos, uid);
    }
}
