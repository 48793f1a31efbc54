/*
 * Confirm-dialog callback for the account screen. Confirming posts a BlacklistAddRunnable, which
 * wraps this listener, onto the application work handler. Cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.SMTApplication;
import com.calbevel.widget.popup.ConfirmCallback;

class AccountPopupListener implements ConfirmCallback {
    final AccountInfoActivity activity;

    AccountPopupListener(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }

    @Override
    public void onConfirm() {
        SMTApplication.getWorkHandler().post(new BlacklistAddRunnable(this));
    }

    @Override
    public void onCancel() {
    }
}
