/*
 * Routes a click on the bound view to the message list's normal back handling, the same path that
 * the system back key takes.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class MessageListBackClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageListBackClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
