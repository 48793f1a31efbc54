/*
 * Click handler that calls the article list activity's onRefreshFinished on each tap.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final RecommendArticleListActivity activity;

    RefreshClickListener(final RecommendArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefreshFinished();
    }

}
