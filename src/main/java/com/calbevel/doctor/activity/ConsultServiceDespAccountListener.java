/*
 * Opens the account screen for the consult's owner and passes the uid as a long.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class ConsultServiceDespAccountListener implements View.OnClickListener {
    final ConsultServiceDespActivity activity;

    ConsultServiceDespAccountListener(ConsultServiceDespActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // consultUid is a string. If it is null or not numeric, parseLong throws and the click
            // opens nothing.
            long uid = Long.parseLong(activity.consultUid);
            Intent intent = new Intent(activity, AccountInfoActivity.class);
            intent.putExtra("intent.account.uid", uid);
            activity.startActivity(intent);
        } catch (NumberFormatException e) {
            // Do Nothing
        }
    }
}
