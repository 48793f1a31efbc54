package com.calbevel.doctor.activity;

import com.easemob.EMCallBack;

/**
 * Chat SDK logout result. Once the chat session has ended, login opens on the UI thread.
 */
class LogoutCallback implements EMCallBack {

    final SettingLogoutConfirmListener confirmListener;

    LogoutCallback(SettingLogoutConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess() {
        confirmListener.activity.runOnUiThread(new SettingLogoutRunnable(this));
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
