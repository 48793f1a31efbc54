/*
 * Forwards each edit of a watched field to AccountInfoSettingActivity.updateSubmitState.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks the submit button whenever the name or hospital field changes.
 */
class AccountInfoTextWatcher implements TextWatcher {
    final AccountInfoSettingActivity activity;

    AccountInfoTextWatcher(AccountInfoSettingActivity activity) {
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
        // No text or field is passed on, so one instance can watch several fields and the activity
        // decides from its own state.
        this.activity.updateSubmitState();
    }
}
