/*
 * Start-visit button in the empty visit view; it starts HomeActivity from the fragment's activity,
 * passing 4 as its argument.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.HomeActivity;

class StartVisitClickListener implements View.OnClickListener {
    final HomeTabVisitFragment fragment;

    StartVisitClickListener(HomeTabVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.start(fragment.getActivity(), 4);
    }
}
