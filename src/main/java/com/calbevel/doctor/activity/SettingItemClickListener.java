/*
 * Routes clicks on the settings rows by comparing the clicked view with the activity's buttons; a
 * view matching none of them does nothing.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class SettingItemClickListener implements View.OnClickListener {
    
    final SettingActivity activity;
    
    
    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // This is a reference comparison, so each button must be the exact view instance this
        // listener was set on.
        if (v == activity.aboutBtn) {
            Intent intent = new Intent(activity, AboutAppActivity.class);
            activity.startActivity(intent);
        }
        else if (v == activity.feedbackBtn) {
            // Feedback opens a chat with session id 1000001, session type 0 and an empty from-info
            // extra.
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("intent.session.id", String.valueOf(1000001L));
            intent.putExtra("intent.session.type", 0);
            intent.putExtra("intent.session.frominfo", "");
            activity.startActivity(intent);
        }
        else if (v == activity.changePwdBtn) {
            Intent intent = new Intent(activity, ChangePwdActivity.class);
            // Change password opens in mode 2.
            intent.putExtra("intent.changepwd.mode", 2);
            activity.startActivity(intent);
        }
    }
    
}
