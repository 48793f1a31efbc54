/*
 * Opens FingerBloodHistoryDetailActivity for one record when a view is clicked, identifying the
 * record by the time and uid captured when the listener was built.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.FingerBloodHistoryDetailActivity;
import com.calbevel.widget.ViewClickCallback;

class BloodHistoryClickListener implements ViewClickCallback {
    
    final ChatAdapter adapter;
    
    final long time;
    final String uid;
    
    BloodHistoryClickListener(ChatAdapter adapter, long time, String uid) {
        this.adapter = adapter;
        this.time = time;
        this.uid = uid;
    }
    
    @Override
    public void onViewClick(View v) {
        Intent intent = new Intent(adapter.context, FingerBloodHistoryDetailActivity.class);
        // The time goes in as a long extra and the uid as a String, unlike the long uid extra used
        // for the account screen, so the receiver must read each with the matching type.
        intent.putExtra("intent.fb.time", time);
        intent.putExtra("intent.fb.uid", uid);
        adapter.context.startActivity(intent);
    }
}
