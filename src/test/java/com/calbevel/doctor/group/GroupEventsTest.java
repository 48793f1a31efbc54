/*
 * Checks a plain member's view of a group and what happens when another user removes him. The
 * member list must offer no management entry. A removal made on the server as the owner must then
 * clear the group's conversation from Home's conversation list. The removal is seen only through
 * the UI, so the test waits on the conversation text disappearing.
 */
package com.calbevel.doctor.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.GroupInfoActivity;
import com.calbevel.doctor.activity.GroupMemberListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A plain member: no managing; removed by the owner elsewhere, the chat SDK's event drops the group's conversation. */
@RunWith(RobolectricTestRunner.class)
public class GroupEventsTest {

	@Test
	public void removedMemberLosesTheGroupConversation() throws Exception {
		AppRun.startServer();
		Activity home = AppRun.login("13800000003", "123456");
		Activity list = GroupRun.myGroups(home);
		GroupRun.tapRow(list, R.id.base_list_view, "内分泌医生交流群");
		GroupInfoActivity info = AppRun.next(GroupInfoActivity.class);
		// The head row appears only after the info loads. Its parent is the tappable area that
		// opens the member list.
		AppRun.waitUntil("the member heads", () -> info.findViewById(R.id.group_info_member_header_container) != null);
		((View) info.findViewById(R.id.group_info_member_header_container).getParent()).performClick();
		GroupMemberListActivity members = AppRun.next(GroupMemberListActivity.class);
		AppRun.waitUntil("the members", () -> GroupRun.screen(members).contains("张伟"));
		// This is checked only after a member name shows, so a missing 管理 can't just mean the
		// screen is still loading.
		assertFalse(GroupRun.screen(members).contains("管理"));

		View conversations = home.findViewById(R.id.fragment_visit_list);
		// A group message gives the group a conversation row on Home, which the removal below has
		// to take away.
		GroupRun.message("100001", "15400001", true, "周三见");
		AppRun.waitUntil("the group message", () -> AppRun.texts(conversations).contains("周三见"));
		// The owner's account, with user type 1, removes uid 100003 directly through the API. That
		// is the logged-in member.
		assertEquals(0, GroupRun.as("13800000001", 1, "/api/v1/group/deleteGroupMember",
				new JSONObject().put("group_id", "400001").put("uid_list", "100003")).getInt("errcode"));
		AppRun.waitUntil("the conversation gone", () -> !AppRun.texts(conversations).contains("周三见"));
	}
}
