/*
 * Opens the search screen from the home activity on each click of the bound view, using an
 * explicit intent without extras.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
