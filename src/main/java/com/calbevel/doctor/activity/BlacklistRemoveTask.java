/*
 * Runnable that removes the account's uid from the chat SDK blacklist. It then signals the account
 * activity's handler with 4 on success, or 6 if the SDK throws.
 */
package com.calbevel.doctor.activity;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistRemoveTask implements Runnable {

    final AccountInfoActionListener outer;

    BlacklistRemoveTask(final AccountInfoActionListener listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
        try {
            // The uid is passed in its decimal string form.
            EMContactManager.getInstance().deleteUserFromBlackList(String.valueOf(outer.activity.accountInfo.uid));
            outer.activity.handler.sendEmptyMessage(4);
        } catch (EaseMobException e) {
            e.printStackTrace();
            outer.activity.handler.sendEmptyMessage(6);
        }
    }

}
