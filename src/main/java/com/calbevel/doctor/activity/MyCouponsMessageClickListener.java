/*
 * Opens the message list from the coupons screen, passing 2 as the intent.msg.type extra.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class MyCouponsMessageClickListener implements View.OnClickListener {

    final MyCouponsActivity activity;

    MyCouponsMessageClickListener(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("intent.msg.type", 2);
        activity.startActivity(intent);
    }
}
