/*
 * Wraps a ResponseListener and intercepts errcode 103: the session is logged out and, if an
 * activity is showing, a logout hint screen replaces the task and the error is swallowed;
 * otherwise the error still reaches the wrapped listener. Successes pass straight through.
 */
package com.calbevel.net;

import android.content.Intent;

import com.calbevel.activity.BaseActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.LogoutHintActivity;
import com.calbevel.doctor.chat.AccountManager;

public class LogoutAwareListener implements ResponseListener {

    private ResponseListener listener;

    public LogoutAwareListener(ResponseListener listener) {
        this.listener = listener;
    }

    private boolean showLogoutHint() {

        // Logout runs before the activity check, so the session ends even when no hint can be
        // shown.
        AccountManager.getInstance().logout2();

        if (BaseActivity.currentActivity != null) {

            Intent intent = new Intent(BaseActivity.currentActivity, LogoutHintActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing back stack before the hint screen
            // starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BaseActivity.currentActivity.startActivity(intent);
            BaseActivity.currentActivity.overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_no_anim);

            return true;
        }

        return false;
    }

    @Override
    public void onSuccess(Object v) {

        // The wrapped listener must be non-null; neither callback checks it.
        listener.onSuccess(v);
    }

    @Override
    public void onError(int errcode, String msg) {

        // A true return means the hint screen took over, so the wrapped listener never sees this
        // error.
        if (errcode == 103 && showLogoutHint()) {
            return;
        }

        listener.onError(errcode, msg);
    }
}
