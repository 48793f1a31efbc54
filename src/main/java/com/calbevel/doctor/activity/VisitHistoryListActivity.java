/*
 * Shows the list of past patients by giving BaseListActivity a VisitHistoryFragment and the
 * visit-history title; start opens the screen from any Activity.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;

import com.calbevel.activity.BaseListActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.home.VisitHistoryFragment;
import com.calbevel.fragment.LoadListFragment;

/**
 * 历史患者列表
 *
 */
public class VisitHistoryListActivity extends BaseListActivity {
    public static void start(Activity context) {
        Intent intent = new Intent(context, VisitHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LoadListFragment createListFragment() {
        return new VisitHistoryFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.visit_history);
    }
}
