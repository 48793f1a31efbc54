/*
 * Handles the user-info response, the second step of LoginHelper's chain. On errno 0 it sets the
 * account info in AccountManager, saves it, flushes AccountManager's queue and posts
 * UserInfoSuccessTask to start the chat login. Otherwise it sends message code 106 with the server
 * message as text.
 */
package com.calbevel.doctor.startup;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.image.Logger;

class UserInfoResponseListener implements BaseRequest.BaseResponseListener {
    final LoginHelper helper;

    UserInfoResponseListener(LoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(BaseRequestData baseRequestData, int errno, String msg, BaseResponse response) {
        if (errno == 0) {
            AccountInfo accountInfo = (AccountInfo) response.data;
            // 服务器返回的uid可能为0
            if (accountInfo.uid == 0) {
                // Falls back to the uid parsed from the account-login response, so server uid 0
                // with login uid 42 saves 42.
                accountInfo.uid = helper.uid;
            }
            AccountManager.getInstance().setAccountInfo(accountInfo);

            AccountManager.getInstance().saveAccountInfo();
            AccountManager.getInstance().flushQueue();

            helper.handler.post(new UserInfoSuccessTask(this));
        } else {
            Logger.log("LoginHelper", "getUserInfo fail");
            helper.handler.sendTextMessage(106, msg);
        }

    }
}
