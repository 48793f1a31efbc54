/*
 * Handles the member-removal response. On success it sets memberDeleted, counts one more deleted
 * member and posts the row removal to the handler.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class ManageGroupRemoveResponseListener implements BaseRequest.BaseResponseListener {
    final ManageGroupRemoveConfirmAction action;
    ManageGroupRemoveResponseListener(ManageGroupRemoveConfirmAction action) {
        this.action = action;
    }
    @Override
    public void onResponse(BaseRequestData data, int status, String message, BaseResponse response) {
        if (status == 0) {
            action.activity.memberDeleted = true;
            ++action.activity.deletedMemberNum;
            // Posting the removal makes the member list and the adapter change together in one
            // step on the handler's thread.
            action.activity.handler.post(new ManageGroupRemoveRunnable(this));
        } else {
            // On failure the member stays and message 4 shows a short toast on the main thread.
            action.activity.handler.sendEmptyMessage(4);
        }
    }
}
