/*
 * Stores the doctor profile from the server's reply on the profile activity and signals the
 * handler with message 1, or with message 2 on error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetDoctorAuthInfoData;

class DoctorProfileResponseListener implements BaseRequest.BaseResponseListener {
    final DoctorProfileActivity activity;

    DoctorProfileResponseListener(DoctorProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        if (errno == 0) {
            // Only errno is checked, so a success reply with no payload sets the profile to null
            // before message 1 is sent.
            activity.profile = (GetDoctorAuthInfoData.DoctorProfile) data.data;
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
