/*
 * Pulls the latest account info from AccountManager into the activity's field and shows it in the
 * user info view and the title.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;

class AccountInfoRefreshRunnable implements Runnable {
    
    final AccountInfoActivity activity;
    
    AccountInfoRefreshRunnable(AccountInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.accountInfo = AccountManager.getInstance().getAccountInfo();
        activity.userInfoView.setUserInfo(activity.accountInfo);
        if (activity.titleCenterText != null && activity.accountInfo != null) {
            // User type 0 is titled by nick name; any other type is titled by real name.
            activity.titleCenterText.setText(activity.accountInfo.user_type == 0 ?
                    activity.accountInfo.nick_name : activity.accountInfo.real_name);
        }
    }
}
