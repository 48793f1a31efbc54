/*
 * Hosts one list fragment showing a user's full medication record history under a fixed title;
 * start() passes the target uid in the "to_uid" extra and getToUid reads it back from the
 * launching intent.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;

import com.calbevel.activity.SingleFragmentActivity;
import com.calbevel.doctor.home.MedicineRecordListFragment;
import com.calbevel.fragment.LoadListFragment;

public class MedicineHistoryActivity extends SingleFragmentActivity {
    public static final void start(Activity src, String uid) {
        Intent intent = new Intent(src, MedicineHistoryActivity.class);
        intent.putExtra("to_uid", uid);
        src.startActivity(intent);
    }

    public String getToUid() {
        // Returns null when the activity was launched without the "to_uid" extra, for example not
        // through start().
        return getIntent().getStringExtra("to_uid");
    }

    @Override
    protected LoadListFragment createListFragment() {
        return new MedicineRecordListFragment();
    }

    @Override
    protected String getTitleText() {
        return "所有用药记录";
    }
}
