package com.calbevel.widget;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.FollowerListActivity;

/**
 * Opens the follower list in category 4 for the shown account.
 */
class UserInfoViewFollowsClickListener implements View.OnClickListener {
    
    final UserInfoView userInfoView;
    
    UserInfoViewFollowsClickListener(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("intent.account.uid", this.userInfoView.accountInfo.uid);
        intent.setClass(this.userInfoView.context, FollowerListActivity.class);
        intent.putExtra("intent.follower.category", 4);
        // Like the fans listener, this tests follower_num, and the no-data flag is added only when
        // it is 0.
        if (this.userInfoView.accountInfo.follower_num == 0) {
            intent.putExtra("intent.no.data", true);
        }
        this.userInfoView.context.startActivity(intent);
    }
}
