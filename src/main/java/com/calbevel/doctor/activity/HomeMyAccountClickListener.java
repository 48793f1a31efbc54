/*
 * Opens the my-account screen from the home activity each time the bound view is clicked, using an
 * explicit intent with no extras.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class HomeMyAccountClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeMyAccountClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        activity.startActivity(intent);
    }
}
