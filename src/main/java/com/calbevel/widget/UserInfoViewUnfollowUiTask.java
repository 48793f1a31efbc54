/*
 * Reverses a follow in the UI after a successful unfollow: it adjusts the follow count in
 * AccountManager, clears is_follow, and resets the relevant button to type 0 with the follow
 * label.
 */
package com.calbevel.widget;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;

class UserInfoViewUnfollowUiTask implements Runnable {
    
    final UserInfoViewUnfollowResponseListener responseListener;
    
    UserInfoViewUnfollowUiTask(UserInfoViewUnfollowResponseListener userInfoViewUnfollowResponseListener) {
        this.responseListener = userInfoViewUnfollowResponseListener;
    }
    
    @Override // java.lang.Runnable
    public void run() {
        // Passes 5, where the follow task passes 4.
        AccountManager.getInstance().adjustFollowNum(5);
        this.responseListener.userInfoView.accountInfo.is_follow = false;
        if (this.responseListener.userInfoView.accountInfo.user_type == 0) {
            // Same button choice as the follow task: leftButton for doctor_rights 1 under
            // user_type 0, and centerButton otherwise.
            if (this.responseListener.userInfoView.accountInfo.doctor_rights == 1) {
                this.responseListener.userInfoView.leftButton.setType(0);
                this.responseListener.userInfoView.leftButton.setText(R.string.user_info_follow);
                return;
            }
            this.responseListener.userInfoView.centerButton.setType(0);
            this.responseListener.userInfoView.centerButton.setText(R.string.user_info_follow);
        } else if (this.responseListener.userInfoView.accountInfo.user_type == 1) {
            this.responseListener.userInfoView.leftButton.setType(0);
            this.responseListener.userInfoView.leftButton.setText(R.string.user_info_follow);
        } else if (this.responseListener.userInfoView.accountInfo.user_type == 2) {
            this.responseListener.userInfoView.leftButton.setType(0);
            this.responseListener.userInfoView.leftButton.setText(R.string.user_info_follow);
        }
    }
}
