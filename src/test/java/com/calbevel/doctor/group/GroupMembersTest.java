/*
 * Takes the owner from his group list through the member list into the manage screen. He tries to
 * remove first his own row and then another member, and then walks back. GroupRun.back hands each
 * closing screen's result to its parent by hand, as the host would. The counts on the member list
 * and the info screen show that both parents reloaded after the removal.
 */
package com.calbevel.doctor.group;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.GroupInfoActivity;
import com.calbevel.doctor.activity.GroupMemberListActivity;
import com.calbevel.doctor.activity.ManageGroupActivity;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The owner opens the member list from the member-head row and removes a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

	@Test
	public void ownerRemovesAMember() {
		AppRun.startServer();
		Activity home = AppRun.login("13800000001", "123456");
		Activity list = GroupRun.myGroups(home);
		GroupRun.tapRow(list, R.id.base_list_view, "内分泌医生交流群");
		GroupInfoActivity info = AppRun.next(GroupInfoActivity.class);
		AppRun.waitUntil("the member heads", () -> info.findViewById(R.id.group_info_member_header_container) != null);
		((View) info.findViewById(R.id.group_info_member_header_container).getParent()).performClick();
		GroupMemberListActivity members = AppRun.next(GroupMemberListActivity.class);
		AppRun.waitUntil("the members", () -> GroupRun.screen(members).contains("王强"));
		GroupRun.tap(members, "管理");
		ManageGroupActivity manage = AppRun.next(ManageGroupActivity.class);

		// The owner can't be removed: the code's own message.
		GroupRun.row(manage, R.id.base_list_view, "张伟").findViewById(R.id.edit_remove_icon).performClick();
		// The owner's own row also has a remove icon and the same confirm popup. The server's
		// refusal only shows up afterwards, as a failure toast.
		assertTrue(GroupRun.tapPopup("确定").contains("确定将该成员移出本群吗？"));
		AppRun.waitUntil("the refusal", () -> "移除成员失败".equals(ShadowToast.getTextOfLatestToast()));
		GroupRun.row(manage, R.id.base_list_view, "王强").findViewById(R.id.edit_remove_icon).performClick();
		// The confirm text is not checked again here; it was already seen for the first row.
		GroupRun.tapPopup("确定");
		AppRun.waitUntil("the removal", () -> !GroupRun.screen(manage).contains("王强"));

		// back() fails unless the screen is already finishing, so it is closed with the title's
		// back button first.
		AppRun.click(manage, WidgetViewIds.common_title_left);
		GroupRun.back(manage, members, 100);
		// Only after the result is handed back does the member list reload without the removed
		// member.
		AppRun.waitUntil("the list reloaded", () -> GroupRun.screen(members).contains("张伟") && !GroupRun.screen(members).contains("王强"));
		AppRun.click(members, WidgetViewIds.common_title_left);
		GroupRun.back(members, info, 100);
		// After the removal the info screen's count drops to 1.
		AppRun.waitUntil("the count", () -> GroupRun.screen(info).contains("群成员（1）"));
	}
}
