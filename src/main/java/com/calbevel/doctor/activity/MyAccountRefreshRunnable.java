/*
 * Reloads the cached account info into the account screen and writes the follower, follow and
 * group counts onto their buttons. Each button is null-checked, so the runnable can run before the
 * views exist. The account info field is replaced before any label reads it.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;

class MyAccountRefreshRunnable implements Runnable {

    final MyAccountActivity activity;

    MyAccountRefreshRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.accountInfo = AccountManager.getInstance().getAccountInfo();
        if (activity.fansBtn != null) {
            activity.fansBtn.setLabelResWithCounts(R.string.fans, activity.accountInfo.follower_num, 0);
        }
        if (activity.followBtn != null) {
            activity.followBtn.setLabelResWithCounts(R.string.follow, activity.accountInfo.follow_num, 0);
        }
        if (activity.groupsBtn != null) {
            activity.groupsBtn.setLabelResWithCounts(R.string.group_list_title, activity.accountInfo.group_num, 0);
        }

    }
}
