package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed code for the check request and enables submit once all six digits are in.
 */
class CheckAccountTextWatcher implements TextWatcher {
    final CheckAccountActivity activity;

    CheckAccountTextWatcher(CheckAccountActivity activity) {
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
        this.activity.verifyCode = this.activity.codeInput.getText().toString();
        this.activity.submitButton.setEnabled(this.activity.verifyCode.length() == 6);
    }
}
