/*
 * Handles the server reply to the request sent by RecommendArticleAdapter.follow. On result code 0
 * it posts FollowResultRunnable to the UI thread, which sets is_follow to 0 for this uid; any
 * other code leaves the list unchanged.
 */
package com.calbevel.doctor.adapter;

import android.app.Activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class FollowResponseListener implements BaseResponseListener {

    final RecommendArticleAdapter adapter;
    final String UID;
    
    FollowResponseListener(RecommendArticleAdapter adapter, String UID) {
        this.adapter = adapter;
        this.UID = UID;
    }
    
    @Override
    public void onResponse(BaseRequestData requestData, int Code,
            String message, BaseResponse response) {
        if (Code == 0) {
            // Adapter data is changed on the UI thread, so the update is posted through the
            // adapter's Activity; a context that is not an Activity makes this cast throw.
            Activity activity = (Activity) adapter.context;
            activity.runOnUiThread(new FollowResultRunnable(this));
        }
    }
    
}
