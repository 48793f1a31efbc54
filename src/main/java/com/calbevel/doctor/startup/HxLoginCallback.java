/*
 * Handles the result of the chat SDK login started by LoginHelper.loginHx, the last step of the
 * login chain. On success it checks the helper's loginPending flag: if the login is no longer
 * pending, it logs the chat session back out. Otherwise it clears the flag, stores the chat
 * credentials, loads groups, conversations and the block list, refreshes account data and sends
 * message code 103 to the helper's handler. On error it sends 104.
 */
package com.calbevel.doctor.startup;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.image.Logger;

class HxLoginCallback implements EMCallBack {
    final LoginHelper helper;
    final String passwordMd5;

    HxLoginCallback(LoginHelper helper, String passwordMd5) {
        this.helper = helper;
        this.passwordMd5 = passwordMd5;
    }

    @Override
    public void onSuccess() {
        Logger.log("LoginHelper", "loginHx success");
        // loginPending is set true by login2 and can be cleared through setLoginPending; false
        // here means nobody waits for this login, so the new session is closed instead of used.
        if (!helper.loginPending) {
            Logger.log("LoginHelper", "cancel login, logout hx");
            EMChatManager.getInstance().logout();
        } else {
            // Cleared first, so a second success callback on the same helper takes the logout
            // branch instead of loading data twice.
            helper.loginPending = false;

            // Stores the decimal uid string with the same MD5 value that was passed to the SDK
            // login.
            AccountManager.getInstance().setCredentials(String.valueOf(helper.uid), passwordMd5);

            // An exception from any of the three SDK loads is printed and swallowed, so
            // loadHxGroups, refreshFromServer and the 103 message still follow.
            try {
                EMGroupManager.getInstance().loadAllGroups();
                Logger.log("LoginHelper", "loginHx loadAllGroups");

                EMChatManager.getInstance().loadAllConversations();
                Logger.log("LoginHelper", "loginHx loadAllConversations");

                // 将从环信服务器获取的黑名单列表写到本地
                EMContactManager.getInstance().saveBlackList(EMContactManager.getInstance().getBlackListUsernamesFromServer());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            GroupInfoManager.getInstance().loadHxGroups();

            AccountManager.getInstance().refreshFromServer();

            Logger.log("LoginHelper", "load Hx data done");
            helper.handler.sendEmptyMessage(103);
        }
    }

    @Override
    public void onError(int i, String s) {
        Logger.log("LoginHelper", "loginHx fail");
        helper.handler.sendEmptyMessage(104);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
