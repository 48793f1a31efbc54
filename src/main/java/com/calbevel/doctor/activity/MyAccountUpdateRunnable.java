/*
 * Reloads the account info into the account screen and shows its avatar and nickname, skipping any
 * view that is still null.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.image.ImageLoader2;

class MyAccountUpdateRunnable implements Runnable {

    final MyAccountActivity activity;

    MyAccountUpdateRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.accountInfo = AccountManager.getInstance().getAccountInfo();
        if (activity.headImage != null) {
            // Any exception from the image loader is swallowed, so the nickname below is still
            // set.
            try {
                ImageLoader2.getInstance().displayImage(activity.headImage, activity.accountInfo.head, AppConfig.thumbSize);
            } catch (Exception e) {
                // image load failures are ignored
            }

        }
        if (activity.nameText != null) {
            activity.nameText.setText(activity.accountInfo.nick_name);
        }
    }
}
