/*
 * Receives the result of a batch user-info request and posts the follow-up work to the manager's
 * handler. The cache and id sets are therefore changed there and not in the network callback. An
 * error code of 0 routes to the success task, and any other code routes to the failure task.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

import java.util.HashSet;

class BatchUserInfoResponseListener implements BaseResponseListener
{
    final UserInfoManager owner;
    /**
     * The ids sent in this request, which both follow-up tasks act on.
     */
    final HashSet<String> uids;

    BatchUserInfoResponseListener(UserInfoManager owner, HashSet<String> uids)
    {
        this.owner = owner;
        this.uids = uids;
    }

    @Override
    public void onResponse(BaseRequestData request, int error, String errorStr, BaseResponse response)
    {
        if (error == 0)
        {
            owner.handler.post(new BatchUserInfoSuccessTask(this, response));
        } else
        {
            owner.handler.post(new BatchUserInfoFailureTask(this));
        }
    }
}
