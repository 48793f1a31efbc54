/*
 * Receives the account-login response for LoginHelper. With errno 0 it parses the uid, saves uid
 * and skey in AccountManager, starts a console-data fetch and posts LoginSuccessTask to the
 * helper's handler. On a non-zero errno, or a uid that is not a number, it sends message code 102
 * with errno in arg1.
 */
package com.calbevel.doctor.startup;

import android.os.Message;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.DoLoginData;
import com.calbevel.image.Logger;

class LoginResponseListener implements BaseRequest.BaseResponseListener {
    final LoginHelper loginHelper;

    LoginResponseListener(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void onResponse(BaseRequestData baseRequestData, int errno, String msg, BaseResponse response) {
        if (errno == 0) {
            try {
                // Long.valueOf throws NumberFormatException for a non-numeric uid such as "abc",
                // which leads to the same 102 message as a server error; arg1 is then 0 because
                // errno was 0.
                loginHelper.uid = Long.valueOf(((DoLoginData.LoginData) response.data).uid);
                // 保存uid和skey
                AccountManager.getInstance().setUid(loginHelper.uid);
                AccountManager.getInstance().setSkey(((DoLoginData.LoginData) response.data).skey);
                Preferences.getInstance().fetchConsoleData();

                // Posted rather than called, so requestUserInfo runs on the handler's thread.
                loginHelper.handler.post(new LoginSuccessTask(this));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger.log("LoginHelper", "loginAccount fail");
                Message message = Message.obtain();
                message.what = 102;
                message.arg1 = errno;
                loginHelper.handler.sendMessage(message);
            }

        } else {
            Logger.log("LoginHelper", "loginAccount fail");
            Message message = Message.obtain();
            message.what = 102;
            message.arg1 = errno;
            loginHelper.handler.sendMessage(message);
        }
    }
}
