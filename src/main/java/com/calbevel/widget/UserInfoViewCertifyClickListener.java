/*
 * Click listener that opens the certification submit screen, but only for an account that has
 * doctor_info with is_v equal to 0. The view's context is cast to Activity, so the context has to
 * be one.
 */
package com.calbevel.widget;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.activity.CertifySubmitActivity;

class UserInfoViewCertifyClickListener implements View.OnClickListener {
    
    final UserInfoView userInfoView;
    
    UserInfoViewCertifyClickListener(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }
    
    @Override
    public void onClick(View view) {
        if (this.userInfoView.accountInfo.doctor_info != null && this.userInfoView.accountInfo.doctor_info.is_v == 0) {
            CertifySubmitActivity.start((Activity) this.userInfoView.context);
        }
    }
}
