/*
 * Keeps the login button enabled only while both the user-name field and the password field are
 * non-empty, rechecking both on every text change.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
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
        // Both fields are read here, not just the changed sequence s, so the result holds
        // whichever input fired the callback.
        if (activity.userNameInput.getText().toString().length() <= 0 || activity.pwdInput.getText().toString().length() <= 0) {
            activity.loginButton.setEnabled(false);
        } else {
            activity.loginButton.setEnabled(true);
        }
    }
}
