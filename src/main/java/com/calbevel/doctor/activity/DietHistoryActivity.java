/*
 * Lists diet history in a list fragment, for the user id passed to start under "to_uid".
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;

import com.calbevel.activity.BaseListActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.home.DietHistoryFragment;
import com.calbevel.fragment.LoadListFragment;

public class DietHistoryActivity extends BaseListActivity {
    public static final void start(Activity context, final String toUid) {
        Intent intent = new Intent(context, DietHistoryActivity.class);
        intent.putExtra("to_uid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected LoadListFragment createListFragment() {
        return new DietHistoryFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.diet);
    }

    /**
     * Reads the same extra start writes. It is null when the activity was started another way.
     */
    public String getToUid() {
        return getIntent().getStringExtra("to_uid");
    }

}
