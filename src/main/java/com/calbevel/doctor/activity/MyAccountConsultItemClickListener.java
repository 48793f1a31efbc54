/*
 * Chooses a consult screen when any list row is clicked, but only after account info has loaded.
 * If the account manager recognises the account uid, the consult info screen opens for it;
 * otherwise the service description screen opens with idText.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.chat.AccountManager;

class MyAccountConsultItemClickListener implements AdapterView.OnItemClickListener {
    final MyAccountActivity activity;
    MyAccountConsultItemClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.accountInfo != null) {
            if (AccountManager.getInstance().isUid(activity.accountInfo.uid)) {
                ConsultInfoActivity.start(activity, activity.accountInfo.uid, String.valueOf(activity.accountInfo.uid));
            }  else {
                ConsultServiceDespActivity.start(activity, String.valueOf(activity.idText), String.valueOf(activity.idText));
            }
        }
    }
}
