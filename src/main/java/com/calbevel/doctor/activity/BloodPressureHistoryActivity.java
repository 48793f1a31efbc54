/*
 * Hosts a BloodPressureRecordFragment list for one user, whose uid is passed in and read back
 * through the "to_uid" intent extra.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;

import com.calbevel.activity.BaseListActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.home.BloodPressureRecordFragment;
import com.calbevel.fragment.LoadListFragment;

public class BloodPressureHistoryActivity extends BaseListActivity {

    /**
     * Entry point that puts the uid under the same key getToUid reads.
     */
    public static final void start(Activity activity, String toUid) {
        Intent intent = new Intent(activity, BloodPressureHistoryActivity.class);
        intent.putExtra("to_uid", toUid);
        activity.startActivity(intent);
    }

    @Override
    protected LoadListFragment createListFragment() {
        return new BloodPressureRecordFragment();
    }

    public String getToUid() {
        // Returns null if the activity was started without the extra, for example not through
        // start.
        return getIntent().getStringExtra("to_uid");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.blood_pressure);
    }
}
