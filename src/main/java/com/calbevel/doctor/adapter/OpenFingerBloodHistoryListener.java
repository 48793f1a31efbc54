/*
 * View-click callback that opens the finger-blood history detail for one reading, identified by
 * the timestamp and user uid captured when the listener was created.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.FingerBloodHistoryDetailActivity;
import com.calbevel.widget.ViewClickCallback;

class OpenFingerBloodHistoryListener implements ViewClickCallback {

    final ChatAdapter owner;
    final long time;
    final String uid;

    OpenFingerBloodHistoryListener(ChatAdapter owner_, long time_, String uid_) {
        owner = owner_;
        time = time_;
        uid = uid_;
    }

    @Override
    public void onViewClick(View v) {
        Intent i = new Intent(owner.context, FingerBloodHistoryDetailActivity.class);
        // The time and the uid go out as separate extras, intent.fb.time and intent.fb.uid, which
        // the detail screen needs together to identify the record.
        i.putExtra("intent.fb.time", time);
        i.putExtra("intent.fb.uid", uid);
        owner.context.startActivity(i);
    }

}
