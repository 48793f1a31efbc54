/*
 * Response callback for an unfollow request: only return code 0 posts UserInfoViewUnfollowUiTask
 * to the UI thread, and other codes leave the view and the follow state unchanged.
 */
package com.calbevel.widget;

import android.app.Activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class UserInfoViewUnfollowResponseListener implements BaseRequest.BaseResponseListener {
    
    final UserInfoView userInfoView;
    
    UserInfoViewUnfollowResponseListener(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }
    
    @Override // com.calbevel.doctor.net.BaseRequest.BaseResponseListener
    public void onResponse(BaseRequestData requestData, int returnCode, String message, BaseResponse baseResponse) {
        if (returnCode == 0) {
            ((Activity) this.userInfoView.getContext()).runOnUiThread(new UserInfoViewUnfollowUiTask(this));
        }
    }
}
