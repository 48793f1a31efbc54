package com.calbevel.doctor.activity;

import android.content.Intent;

import com.calbevel.doctor.chat.AccountManager;

class SettingLogoutRunnable implements Runnable {
    
    final LogoutCallback listener;
    
    
    SettingLogoutRunnable(LogoutCallback listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        // The activity is reached through LogoutCallback and its confirm listener.
        Intent intent = new Intent(listener.confirmListener.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.confirmListener.activity.startActivity(intent);
        // Unread markers are cleared only after the login screen is started. clearLogoutState runs
        // last.
        AccountManager.getInstance().clearUnreadDoctorRecord();
        AccountManager.getInstance().markRecordsRead();
        AccountManager.getInstance().clearUnreadMeetingMessage();
        AccountManager.getInstance().clearUnreadConsultHistory();
        AccountManager.getInstance().clearUnreadCouponMessage();
        AccountManager.getInstance().clearUnreadApplyExpired();
        AccountManager.getInstance().markArticlesRead();
        AccountManager.getInstance().clearLogoutState();
    }
    
}
