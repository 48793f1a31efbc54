/*
 * Receives the invite request's result and passes only the error code to the UI thread of the
 * fragment's activity, through InviteResultRunnable.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class InviteResponseListener implements BaseRequest.BaseResponseListener {
    final InviteClickListener clickListener;

    InviteResponseListener(InviteClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(BaseRequestData data, int error, String errorMsg, BaseResponse response) {
        int resultCode = error;
        // A zero error code is what the runnable treats as success.
        InviteResultRunnable runnable = new InviteResultRunnable(this, resultCode);
        clickListener.fragment.getActivity().runOnUiThread(runnable);
    }
}
