/*
 * Turns a click on one of the three count buttons of an account page (followers, followed
 * accounts, groups) into a launch of the matching list screen, passing the account uid. The
 * clicked view is matched by reference against the activity's button fields.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.chat.AccountManager;

class AccountInfoTabClickListener implements View.OnClickListener {

	final AccountInfoActivity activity;
	
	AccountInfoTabClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The uid extra is added before the branch, so each list screen receives the uid of the
		// account being shown, not the viewer's.
		Intent intent = new Intent();
		intent.putExtra("intent.account.uid", activity.accountInfo.uid);
		if(v == activity.fansBtn) { // 粉丝
			// The unread-follower count is cleared only when viewers open their own follower list,
			// not someone else's.
			if(AccountManager.getInstance().isCurrentUser(activity.accountUid)){
				AccountManager.getInstance().clearUnreadFollower();
			}
			intent.setClass(activity, FollowerListActivity.class);
			// Category 0 selects the follower list and category 4 the followed list; both go to
			// the same list activity.
			intent.putExtra("intent.follower.category", 0);
			// A zero count adds a no-data flag so the list screen can skip straight to its empty
			// state.
			if(activity.accountInfo.follower_num == 0)
				intent.putExtra("intent.no.data", true);
		} else if(v == activity.followBtn) { // 关注
			intent.setClass(activity, FollowerListActivity.class);
			intent.putExtra("intent.follower.category", 4);
			if(activity.accountInfo.follow_num == 0)
				intent.putExtra("intent.no.data", true);
		} else if(v == activity.groupsBtn) { // 群
			intent.setClass(activity, GroupListActivity.class);
			intent.putExtra("intent.account.uid", activity.accountInfo.uid);
			if(activity.accountInfo.group_num == 0)
				intent.putExtra("intent.no.data", true);
		}
		activity.startActivity(intent);
	}
}
