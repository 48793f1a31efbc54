/*
 * Handles a choice from an index-based menu on the account info screen. Index 0 either leaves the
 * blacklist or asks to ignore the user, and index 1 shares user info.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.SMTApplication;
import com.calbevel.widget.callback.IndexCallback;

class AccountInfoItemListener implements IndexCallback {

    final AccountInfoActivity activity;

    AccountInfoItemListener(final AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == 0) {
            if (activity.inBlackList) {
                // Blacklist removal is posted to the shared work handler rather than run inline.
                SMTApplication.getWorkHandler().post(new RemoveBlacklistTask(this));
            } else {
                activity.showIgnoreDialog();
            }
        } else if (index == 1) {
            activity.shareUserInfo();
        }
    }

}
