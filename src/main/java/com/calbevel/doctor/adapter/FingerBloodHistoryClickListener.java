/*
 * Opens FingerBloodHistoryDetailActivity on click, passing the stored date in milliseconds and the
 * adapter's uid as intent extras.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.FingerBloodHistoryDetailActivity;

class FingerBloodHistoryClickListener implements View.OnClickListener
{
    final FingerBloodHistoryAdapter adapter;
    private long time;
    public FingerBloodHistoryClickListener(FingerBloodHistoryAdapter adapter, long t)
    {
        this.adapter = adapter;
        time = t;
    }

    @Override
    public void onClick(View v)
    {
        // The adapter's context starts the activity, so that context must be able to start
        // activities.
        Intent intent = new Intent(adapter.context, FingerBloodHistoryDetailActivity.class);
        // The extra keys "intent.fb.time" and "intent.fb.uid" must match the keys the detail
        // activity reads.
        intent.putExtra("intent.fb.time", time);
        intent.putExtra("intent.fb.uid", adapter.uid);
        adapter.context.startActivity(intent);
    }
}
