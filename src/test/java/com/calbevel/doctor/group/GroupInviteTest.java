/*
 * Exercises the invite screen in two groups. Where the user is a member he picks from his fans,
 * and where he is the group's doctor he picks from his patients. openInvite waits for the
 * member-head row's first child to get a click listener before tapping it. The first invitation is
 * confirmed by the group chat opening and by a larger member count.
 */
package com.calbevel.doctor.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.GroupInfoActivity;
import com.calbevel.doctor.activity.GroupInviteActivity;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member invites his fans into a group; a group's doctor invites his patients. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteTest {

	@Test
	public void inviteFansIntoAGroupThenItsChatOpens() {
		AppRun.startServer();
		Activity home = AppRun.login("13800000001", "123456");
		Activity list = GroupRun.myGroups(home);
		GroupRun.tapRow(list, R.id.base_list_view, "糖友之家官方群");
		GroupInviteActivity invite = openInvite(AppRun.next(GroupInfoActivity.class));
		AppRun.waitUntil("the fans", () -> GroupRun.screen(invite).contains("李娜"));
		// The screen's text shows which source the candidates come from.
		assertTrue(GroupRun.screen(invite).contains("邀请粉丝"));

		// Fans who are members already can't be picked.
		GroupRun.tapRow(invite, R.id.group_invite_list_view, "芳芳(王芳)");
		// Tapping an existing member picks no one, so the title's confirm button stays disabled.
		assertFalse(invite.findViewById(WidgetViewIds.common_title_right).isEnabled());
		GroupRun.tapRow(invite, R.id.group_invite_list_view, "李娜");
		// The button text carries the number picked, one after choosing a single fan.
		GroupRun.tap(invite, "确定(1)");
		ChatActivity chat = AppRun.next(ChatActivity.class);
		// Confirming opens the group's chat, id 15400002.
		assertEquals("15400002", chat.getIntent().getStringExtra("intent.session.id"));
		assertEquals(1, chat.getIntent().getIntExtra("intent.session.type", 0));
		// The group is reopened from the same list, so a new info screen loads the member count
		// from the server.
		GroupRun.tapRow(list, R.id.base_list_view, "糖友之家官方群");
		GroupInfoActivity info = AppRun.next(GroupInfoActivity.class);
		// The count of 5 includes the invited fan.
		AppRun.waitUntil("the new member", () -> GroupRun.screen(info).contains("群成员（5）"));

		// In a group he runs as its doctor, he invites his patients.
		GroupRun.tapRow(list, R.id.base_list_view, "内分泌医生交流群");
		GroupInviteActivity patients = openInvite(AppRun.next(GroupInfoActivity.class));
		AppRun.waitUntil("the patients", () -> GroupRun.screen(patients).contains("芳芳(王芳)"));
		// In this group the candidates are patients, as the screen's text shows.
		assertTrue(GroupRun.screen(patients).contains("邀请患者"));
	}

	/** The add button leads the member-head row. */
	private static GroupInviteActivity openInvite(GroupInfoActivity info) {
		// The row can exist before it is wired. Waiting for a click listener on its first child
		// keeps the tap from doing nothing.
		AppRun.waitUntil("the member heads", () -> info.findViewById(R.id.group_info_member_head_list) != null
				&& ((ViewGroup) info.findViewById(R.id.group_info_member_head_list)).getChildAt(0).hasOnClickListeners());
		((ViewGroup) info.findViewById(R.id.group_info_member_head_list)).getChildAt(0).performClick();
		return AppRun.next(GroupInviteActivity.class);
	}
}
