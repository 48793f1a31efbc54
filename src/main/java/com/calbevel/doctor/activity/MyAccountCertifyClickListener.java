/*
 * Opens the certification submit screen from the my-account activity whenever the bound view is
 * clicked.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class MyAccountCertifyClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    MyAccountCertifyClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CertifySubmitActivity.start(activity);
    }
}
