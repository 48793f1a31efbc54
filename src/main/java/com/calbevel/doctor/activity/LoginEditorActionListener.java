/*
 * Treats the keyboard's Done action as a login attempt by calling the activity's login handler
 * with a null view.
 */
package com.calbevel.doctor.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                activity.onLogin(null);
                break;
        }
        // Returning false leaves the editor's default handling of the action, such as closing the
        // keyboard, in place.
        return false;
    }

}
