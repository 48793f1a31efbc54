/*
 * Toggles WithdrawPasswordActivity's confirm button from the password field on each edit.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables confirm only while a password is typed.
 */
class WithdrawPasswordTextWatcher implements TextWatcher {
    final WithdrawPasswordActivity activity;

    WithdrawPasswordTextWatcher(WithdrawPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is all that counts: one character enables confirm, and no format or minimum
        // length is checked here.
        this.activity.confirmButton.setEnabled(this.activity.passwordEdit.getText().length() > 0);
    }
}
