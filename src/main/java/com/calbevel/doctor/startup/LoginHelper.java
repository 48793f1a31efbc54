/*
 * Process-wide singleton that drives login as a chain of asynchronous steps. login2 sends the
 * account request, LoginResponseListener stores the uid and posts LoginSuccessTask, which calls
 * requestUserInfo. UserInfoResponseListener then posts UserInfoSuccessTask, which calls loginHx,
 * and HxLoginCallback finishes. The package-private fields loginPending, uid and handler are the
 * state these collaborators read and write, and every outcome is reported to the handler given to
 * login2.
 */
package com.calbevel.doctor.startup;

import com.easemob.chat.EMChatManager;
import com.calbevel.doctor.activity.ActivityHandler;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.DoLoginData;
import com.calbevel.doctor.net.data.GetUserInfoData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.Logger;

public class LoginHelper {
    private static LoginHelper instance = null;

    private String account;
    private String password;
    boolean loginPending = false;
    long uid;
    ActivityHandler handler;
    /**
     * Overwritten by each step, so cancelLogin stops only the most recently started request.
     */
    private BaseRequest request;

    private LoginHelper(){}

    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    final void requestUserInfo() {
        Logger.log("LoginHelper", "getUserInfo");
        GetUserInfoData data = new GetUserInfoData();
        // Requests the user's own info by using the uid saved from the account-login response.
        data.to_uid = String.valueOf(uid);

        request = RequestManager.getInstance().getUserInfo(data, new UserInfoResponseListener(this));
    }

    final void loginHx() {
        // Skipped when the login was marked not pending, for example through
        // setLoginPending(false), so no chat session is opened.
        if (loginPending) {
            Logger.log("LoginHelper", "loginHx");
            // The chat password is derived from the uid alone; uid 42 gives the MD5 of the string
            // "42". The same value goes to the callback so it can be saved on success.
            String passwordMd5 = Util.getMD5(String.valueOf(uid));
            EMChatManager.getInstance().login(String.valueOf(uid), passwordMd5, new HxLoginCallback(this, passwordMd5));
        }
    }

    public void login2(ActivityHandler handler, String account, String password) {
        Logger.log("LoginHelper", "loginAccount");
        this.handler = handler;
        this.account = account;
        this.password = password;

        // Set before the request goes out so that the later steps treat this login as live.
        loginPending = true;

        DoLoginData data = new DoLoginData();
        data.account = this.account;
        data.passwd = this.password;

        request = RequestManager.getInstance().login(data, new LoginResponseListener(this));
    }

    public void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    public boolean getLoginPending() {
        return this.loginPending;
    }

    public void cancelLogin() {
        // Null before the first login2 call; cancelling the request leaves loginPending unchanged.
        if (request != null) {
            request.cancelRequest();
        }
    }
}
