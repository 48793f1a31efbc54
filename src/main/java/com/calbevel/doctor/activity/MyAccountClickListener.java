/*
 * Routes a click on one of the account screen's buttons to the matching screen. It fills one
 * shared intent with the account uid, then sets the target class and extras for the clicked
 * button, and starts the intent at the end. The coupon, purse and scan buttons call their own
 * start helpers instead and return early, so that intent goes unused for them.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.chat.AccountManager;

class MyAccountClickListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("intent.account.uid", activity.accountInfo.uid);

        if (v == activity.fansBtn) {
            AccountManager.getInstance().clearUnreadFollower();
            intent.setClass(activity, FollowerListActivity.class);
            intent.putExtra("intent.follower.category", 0);
            // A zero count adds the no-data flag, so the list screen is told up front that there
            // is nothing to load. The follow and group buttons use the same pattern.
            if (activity.accountInfo.follower_num == 0) {
                intent.putExtra("intent.no.data", true);
            }
        } else if (v == activity.followBtn) {
            intent.setClass(activity, FollowerListActivity.class);
            intent.putExtra("intent.follower.category", 4);
            if (activity.accountInfo.follow_num == 0) {
                intent.putExtra("intent.no.data", true);
            }
        } else if (v == activity.groupsBtn) {
            intent.setClass(activity, GroupListActivity.class);
            // This repeats the uid already put at the top with the same value, so the extra is
            // simply overwritten.
            intent.putExtra("intent.account.uid", activity.accountInfo.uid);
            if (activity.accountInfo.group_num == 0) {
                intent.putExtra("intent.no.data", true);
            }
        } else if (v == activity.settingBtn) {
            intent.setClass(activity, SettingActivity.class);
        } else if (v == activity.couponBtn) {
            MyCouponsActivity.open(activity);
            return;
        } else if (v == activity.purseBtn) {
            PurseActivity.start(activity);
            return;
        } else if (v == activity.conferenceBtn) {
            intent.setClass(activity, BrowserActivity.class);
            intent.putExtra("browser.url", "http://www.app.example/conference");
            intent.putExtra("browser.sharable", false);
            intent.putExtra("browser.conference", true);
        } else if (v == activity.scanBtn) {
            // Stored coupons are cleared before the scanner opens.
            AddCouponDetailActivity.clearCoupons();
            QCodeCaptureActivity.start(activity);
            return;
        } else if (v == activity.collectBtn) {
            intent.setClass(activity, CollectionActivity.class);
        }

        activity.startActivity(intent);
    }
}
