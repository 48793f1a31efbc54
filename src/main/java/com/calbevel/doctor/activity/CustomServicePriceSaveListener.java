/*
 * Save button handler that passes the click to the activity's confirmPrice().
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CustomServicePriceSaveListener implements View.OnClickListener {
    final CustomServicePriceActivity activity;

    CustomServicePriceSaveListener(CustomServicePriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPrice();
    }
}
