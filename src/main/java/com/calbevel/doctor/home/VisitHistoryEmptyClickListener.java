/*
 * History entry inside the empty visit view; it starts VisitHistoryListActivity, the same screen
 * as the header click.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.VisitHistoryListActivity;

class VisitHistoryEmptyClickListener implements View.OnClickListener {
    final HomeTabVisitFragment fragment;

    VisitHistoryEmptyClickListener(HomeTabVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VisitHistoryListActivity.start(fragment.getActivity());
    }
}
