/*
 * Opens the full recommended article list from the fragment's host activity when the recommend
 * header is tapped.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.RecommendArticleListActivity;

class RecommendMoreClickListener implements View.OnClickListener {
    final HomeMediaFragment owner;
    RecommendMoreClickListener(HomeMediaFragment owner_) {
        owner = owner_;
    }
    @Override
    public void onClick(View v) {
        RecommendArticleListActivity.start(owner.getActivity());
    }
}
