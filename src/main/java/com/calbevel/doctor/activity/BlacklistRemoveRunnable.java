/*
 * Removes the account shown by the enclosing account-info menu from the chat contact blacklist. It
 * then reports the result to that activity's handler: message 4 on success, or message 6 when the
 * chat SDK throws.
 */
package com.calbevel.doctor.activity;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistRemoveRunnable implements Runnable {
    final AccountInfoMenuListener activity;

    BlacklistRemoveRunnable(AccountInfoMenuListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EMContactManager.getInstance().deleteUserFromBlackList(String.valueOf(activity.activity.accountInfo.uid));
            activity.activity.handler.sendEmptyMessage(4);
        } catch (EaseMobException e) {
            e.printStackTrace();
            activity.activity.handler.sendEmptyMessage(6);
        }
    }
}
