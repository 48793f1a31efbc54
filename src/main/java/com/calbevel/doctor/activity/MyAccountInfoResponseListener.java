/*
 * Stores a freshly fetched account profile. On success it becomes the activity's account info, is
 * set and saved in the account manager, refreshes the cached user info and sends message 1. Any
 * other status sends message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.image.Logger;

class MyAccountInfoResponseListener implements BaseRequest.BaseResponseListener {
    final MyAccountActivity activity;

    MyAccountInfoResponseListener(MyAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(BaseRequestData data, int status, String message, BaseResponse response) {
        if (status == 0) {
            activity.accountInfo = (AccountInfo) response.data;
            Logger.debug(activity.pageName, "mAccountInfo.doctor_rights=" + activity.accountInfo.doctor_rights);
            // A response with uid 0 takes the uid the account manager already holds, before
            // anything is saved, so the stored and cached copies carry that id.
            if (activity.accountInfo.uid == 0) {
                activity.accountInfo.uid = AccountManager.getInstance().getUid();
            }

            AccountManager.getInstance().setAccountInfo(activity.accountInfo);
            AccountManager.getInstance().saveAccountInfo();
            UserInfoManager.getInstance().updateFromAccount(activity.accountInfo);

            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

}
