/*
 * Turns the qcode reply into a handler message for the fragment. A zero errno with non-null
 * response data sends its secret as message 1. Any other case sends the error text as message 2,
 * which onMessage shows as a toast, or replaces with a default when empty.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetQcodeData;

class QcodeResponseListener implements BaseRequest.BaseResponseListener {

    final QcodeFragment fragment;

    QcodeResponseListener(QcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int errno, String error, BaseResponse response) {
        if (errno == 0 && response != null && response.data != null) {
            GetQcodeData.QcodeData data = (GetQcodeData.QcodeData) response.data;
            fragment.qcodePresenter.sendTextMessage(1, data.secret);
        } else {
            fragment.qcodePresenter.sendTextMessage(2, error);
        }
    }
}
