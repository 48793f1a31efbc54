/*
 * Click handler that closes the recommended article list by finishing its activity.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final RecommendArticleListActivity activity;

    FinishClickListener(final RecommendArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
