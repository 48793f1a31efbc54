/*
 * Handles the red-envelope response for its activity. On success it appends each winner to the
 * activity's list, stores the returned count and sends message 1; otherwise it sends message 2
 * carrying the server message.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetHongbaoData;

class HongBaoResponseListener implements BaseRequest.BaseResponseListener {
    final HongBaoActivity activity;

    HongBaoResponseListener(HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData data, int status, String message, BaseResponse response) {
        if (status == 0 && response.data != null) {
            // Winners are appended rather than replaced, so anything already in the list stays in
            // front of them.
            for (GetHongbaoData.HongBaoWinner winner : ((GetHongbaoData.HongBaoData) response.data).winner_list) {
                activity.winners.add(winner);
            }

            activity.count = ((GetHongbaoData.HongBaoData) response.data).red_num;
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendTextMessage(2, message);
        }
    }

}
