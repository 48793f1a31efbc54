/*
 * Opens the price editor for the consult service and passes the current price, service id and
 * coupon maximum. Request code 0 marks the result when the editor returns.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class ConsultInfoEditPriceListener implements View.OnClickListener {
    final ConsultInfoActivity activity;

    ConsultInfoEditPriceListener(ConsultInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored until the description has loaded.
        if (activity.description != null) {
            Intent intent = new Intent(activity, EditServicePriceActivity.class);
            intent.putExtra("intent.key.price", activity.description.price);
            intent.putExtra("intent.key.id", activity.description.service_id);
            intent.putExtra("intent.key.coupon.max", activity.description.coupon_max);
            activity.startActivityForResult(intent, 0);
        }
    }
}
