/*
 * Click listener that opens the follower list screen for the shown account with category 4, the
 * same screen that the fans listener opens with category 0.
 */
package com.calbevel.widget;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.FollowerListActivity;

class UserInfoViewFollowsClickListener implements View.OnClickListener {
    
    final UserInfoView userInfoView;
    
    UserInfoViewFollowsClickListener(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The uid is taken from accountInfo when the click happens, not when the listener is
        // built.
        intent.putExtra("intent.account.uid", this.userInfoView.accountInfo.uid);
        intent.setClass(this.userInfoView.context, FollowerListActivity.class);
        intent.putExtra("intent.follower.category", 4);
        // The no-data flag is added only when follow_num is 0.
        if (this.userInfoView.accountInfo.follow_num == 0) {
            intent.putExtra("intent.no.data", true);
        }
        this.userInfoView.context.startActivity(intent);
    }
}
