/*
 * On confirm, logs out of AccountManager first, then out of the Easemob chat SDK. The SDK's
 * completion goes to a LogoutCallback built around this listener. Cancel does nothing.
 */
package com.calbevel.doctor.activity;

import com.easemob.chat.EMChatManager;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.widget.popup.ConfirmCallback;

class SettingLogoutConfirmListener implements ConfirmCallback {
    
    final SettingActivity activity;
    
    
    SettingLogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        AccountManager.getInstance().logout2();
        EMChatManager.getInstance().logout(new LogoutCallback(this));
    }
    
    @Override
    public void onCancel() {
    }
    
}
