/*
 * Handles the server reply to the request sent by RecommendArticleAdapter.unfollow. On code 0 it
 * posts UnfollowResultRunnable to the UI thread, which sets is_follow to 1 for the uid; any other
 * code changes nothing.
 */
package com.calbevel.doctor.adapter;

import android.app.Activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class UnfollowResponseListener implements BaseResponseListener {

    final RecommendArticleAdapter adapter;
    final String uid;
    
    UnfollowResponseListener(RecommendArticleAdapter adapter, String uid) {
        this.adapter = adapter;
        this.uid = uid;
    }
    
    @Override
    public void onResponse(BaseRequestData requestData, int Code,
            String message, BaseResponse response) {
        if (Code == 0) {
            // The adapter's context must be an Activity for this cast; the update is posted and
            // not run here because adapter data is changed on the UI thread.
            Activity activity = (Activity) adapter.context;
            activity.runOnUiThread(new UnfollowResultRunnable(this));
        }

    }

}
