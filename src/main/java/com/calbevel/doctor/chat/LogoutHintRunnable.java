/*
 * Runnable that RequestManager.logout posts to the UI thread; it opens LogoutHintActivity from the
 * current activity, if any, with no transition animation.
 */
package com.calbevel.doctor.chat;

import android.content.Intent;

import com.calbevel.activity.BaseActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.LogoutHintActivity;

class LogoutHintRunnable implements Runnable
{
    final RequestManager owner;

    LogoutHintRunnable(RequestManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (BaseActivity.currentActivity != null)
        {
            Intent intent = new Intent(BaseActivity.currentActivity, LogoutHintActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task, so the hint screen starts a fresh
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BaseActivity.currentActivity.startActivity(intent);
            BaseActivity.currentActivity.overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_no_anim);
        }
    }
}
