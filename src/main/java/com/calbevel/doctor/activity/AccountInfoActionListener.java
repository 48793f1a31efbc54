/*
 * Turns an index picked from the account info screen's menu into an action. Index 0 opens a chat,
 * index 1 handles the blacklist, and index 2 shares the user info. Any other index does nothing.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;

import com.calbevel.doctor.SMTApplication;
import com.calbevel.widget.callback.IndexCallback;

class AccountInfoActionListener implements IndexCallback {

    final AccountInfoActivity activity;

    AccountInfoActionListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == 0) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("intent.session.id", String.valueOf(activity.accountUid));
            intent.putExtra("intent.session.type", 0);
            activity.startActivity(intent);
        } else if (index == 1) {
            if (activity.inBlackList) {
                // If the account is already blacklisted, the removal is posted to the work handler
                // instead of running here. Otherwise a dialog asks the user first.
                SMTApplication.getWorkHandler().post(new BlacklistRemoveTask(this));
            } else {
                activity.showIgnoreDialog();
            }
        } else if (index == 2) {
            activity.shareUserInfo();
        }
    }

}
