/*
 * Moves an invite request's response onto the UI thread with runOnUiThread, passing only the code
 * and error message; the response body is not used. If the fragment has no activity, the response
 * is dropped.
 */
package com.calbevel.doctor.home;

import android.support.v4.app.FragmentActivity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class ResponseToUiListener implements BaseRequest.BaseResponseListener {
    final InvitePatientFragment fragment;

    ResponseToUiListener(InvitePatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int code, String errmsg, BaseResponse result) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UiResponseRunnable(this, code, errmsg));
        }
    }
}
