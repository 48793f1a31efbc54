/*
 * Applies a successful follow to the UI. It adjusts the follow count in AccountManager, marks the
 * account as followed, and switches the relevant button to the followed label and type 3. Which
 * button changes depends on user_type and doctor_rights. For user_type 2, a one-time tip is also
 * shown on the first follow.
 */
package com.calbevel.widget;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;

class UserInfoViewFollowUiTask implements Runnable {
    
    final UserInfoViewFollowResponseListener responseListener;
    
    UserInfoViewFollowUiTask(UserInfoViewFollowResponseListener userInfoViewFollowResponseListener) {
        this.responseListener = userInfoViewFollowResponseListener;
    }
    
    @Override // java.lang.Runnable
    public void run() {
        // Passes 4 here, while the unfollow task passes 5.
        AccountManager.getInstance().adjustFollowNum(4);
        this.responseListener.userInfoView.accountInfo.is_follow = true;
        if (this.responseListener.userInfoView.accountInfo.user_type == 0) {
            // Under user_type 0, doctor_rights 1 makes leftButton the follow button; any other
            // doctor_rights value uses centerButton.
            if (this.responseListener.userInfoView.accountInfo.doctor_rights == 1) {
                this.responseListener.userInfoView.leftButton.setText(R.string.user_info_followed);
                this.responseListener.userInfoView.leftButton.setType(3);
                return;
            }
            this.responseListener.userInfoView.centerButton.setText(R.string.user_info_followed);
            this.responseListener.userInfoView.centerButton.setType(3);
        } else if (this.responseListener.userInfoView.accountInfo.user_type == 1) {
            this.responseListener.userInfoView.leftButton.setText(R.string.user_info_followed);
            this.responseListener.userInfoView.leftButton.setType(3);
        } else if (this.responseListener.userInfoView.accountInfo.user_type == 2) {
            this.responseListener.userInfoView.leftButton.setText(R.string.user_info_followed);
            this.responseListener.userInfoView.leftButton.setType(3);
            // The preference is cleared right after the tip is shown, so later follows skip it; a
            // user_type outside 0 to 2 changes only the count and the flag.
            if (Preferences.getInstance().isFirstFollow()) {
                this.responseListener.userInfoView.showFirstFollowTip();
                Preferences.getInstance().clearFirstFollow();
            }
        }
    }
}
