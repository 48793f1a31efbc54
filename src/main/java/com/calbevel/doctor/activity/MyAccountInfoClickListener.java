/*
 * Opens the account info screen from the my-account activity on each click, using an explicit
 * intent that carries no extras.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class MyAccountInfoClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountInfoClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        activity.startActivity(intent);
    }
}
