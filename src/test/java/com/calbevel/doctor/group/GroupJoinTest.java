/*
 * Follows a non-member doctor from an official account's page to that account's group list and
 * into one group. It checks the non-member view and the refusal to show the member list. It then
 * checks that an application shows as pending right away and again on a freshly launched info
 * screen, which loads it back from the server.
 */
package com.calbevel.doctor.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.GroupInfoActivity;
import com.calbevel.doctor.activity.OfficalGroupListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A doctor finds an official account's groups and applies to join one. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

	@Test
	public void applyToJoinAnOfficialGroup() {
		AppRun.startServer();
		Activity home = AppRun.login("13800000002", "123456");
		// The account page is opened directly by uid. Its group entry shows how many official
		// groups the account has.
		Activity account = AppRun.launch(AccountInfoActivity.class,
				new Intent(home, AccountInfoActivity.class).putExtra("intent.account.uid", 1000001L));
		AppRun.waitUntil("the official groups", () -> GroupRun.screen(account).contains("官方群（1）"));
		GroupRun.tap(account, "官方群（1）");
		Activity groups = AppRun.next(OfficalGroupListActivity.class);
		GroupRun.tapRow(groups, R.id.base_list_view, "糖友之家官方群");
		GroupInfoActivity info = AppRun.next(GroupInfoActivity.class);
		AppRun.waitUntil("the group info", () -> GroupRun.screen(info).contains("申请加入"));
		// A non-member's info screen has no mute switch.
		assertFalse(GroupRun.screen(info).contains("消息免打扰"));

		// The member list is for members only.
		((View) info.findViewById(R.id.group_info_member_header_container).getParent()).performClick();
		// A popup refuses instead of opening the member list. tapPopup taps its confirm button and
		// returns the text it showed.
		assertTrue(GroupRun.tapPopup("确定").contains("您没有权限查看该群的资料"));

		GroupRun.tap(info, "申请加入");
		AppRun.waitUntil("the application", () -> GroupRun.screen(info).contains("申请中"));
		// While the application is pending, the send button stays disabled.
		assertFalse(info.findViewById(R.id.group_info_send_btn).isEnabled());
		GroupInfoActivity again = AppRun.launch(GroupInfoActivity.class, info.getIntent());
		AppRun.waitUntil("the application kept", () -> GroupRun.screen(again).contains("申请中"));
	}
}
