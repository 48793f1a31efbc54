/*
 * Clicks anywhere on the visit list header start VisitHistoryListActivity from the fragment's
 * hosting activity.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.VisitHistoryListActivity;

class VisitHistoryHeaderClickListener implements View.OnClickListener {
    final HomeTabVisitFragment fragment;

    VisitHistoryHeaderClickListener(HomeTabVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VisitHistoryListActivity.start(fragment.getActivity());
    }
}
