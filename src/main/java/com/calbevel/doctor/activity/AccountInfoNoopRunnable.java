/*
 * A Runnable tied to an AccountInfoActivity whose run method does nothing, so posting it has no
 * effect.
 */
package com.calbevel.doctor.activity;

class AccountInfoNoopRunnable implements Runnable {
    final AccountInfoActivity activity;

    AccountInfoNoopRunnable(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
