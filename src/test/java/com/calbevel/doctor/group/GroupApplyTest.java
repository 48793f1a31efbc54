/*
 * Drives the owner's handling of join applications end to end against the local server. A second
 * application is filed over HTTP as another user, and the owner's Home header hint opens the
 * application list. One row is agreed, and the other is rejected through a confirm popup. The
 * outcome is then checked on the server and on a fresh group info screen. Each wait polls the UI,
 * so every step relies on the previous step's network result having arrived.
 */
package com.calbevel.doctor.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.GroupApplyActivity;
import com.calbevel.doctor.activity.GroupInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The owner agrees to one application and rejects another, from Home's header. */
@RunWith(RobolectricTestRunner.class)
public class GroupApplyTest {

	@Test
	public void agreeAndRejectApplications() throws Exception {
		// The server has to be running before the login or any direct request below.
		AppRun.startServer();
		// A patient applies from his own app, beside the seeded application of 李娜.
		assertEquals(0, GroupRun.as("13900000004", 0, "/api/v1/group/joinGroup",
				new JSONObject().put("group_id", "400001").put("opt", 0)).getInt("errcode"));
		Activity home = AppRun.login("13800000001", "123456");
		View hint = home.findViewById(R.id.group_apply_num_hint);
		// The hint is refreshed by the app's alarm-driven heartbeat, so alarms that came due are
		// fired on every check. The count of 2 is the seeded application plus the one just filed.
		AppRun.waitUntil("the applications hint", () -> {
			GroupRun.fireDueAlarms();
			return hint.getVisibility() == View.VISIBLE && GroupRun.screen(home).contains("2条入群申请待处理");
		});
		hint.performClick();
		GroupApplyActivity apply = AppRun.next(GroupApplyActivity.class);

		GroupRun.row(apply, R.id.base_list_view, "李娜").findViewById(R.id.apply_list_agree_btn).performClick();
		AppRun.waitUntil("the agreement", () -> "已同意".equals(ShadowToast.getTextOfLatestToast()) && !GroupRun.screen(apply).contains("李娜"));
		GroupRun.row(apply, R.id.base_list_view, "老赵(赵磊)").findViewById(R.id.apply_list_reject_btn).performClick();
		// Rejecting asks for confirmation first. tapPopup returns the popup's text after tapping
		// 拒绝, so the assertion checks what the confirm dialog said.
		assertTrue(GroupRun.tapPopup("拒绝").contains("确定拒绝该入群申请吗？"));
		AppRun.waitUntil("the rejection", () -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()) && GroupRun.screen(apply).contains("暂无入群申请"));

		// The server kept both: the patient may apply again, and 李娜 is a member.
		assertEquals(3, GroupRun.as("13900000004", 0, "/api/v1/group/getGroupInfo",
				new JSONObject().put("group_id", "400001")).getJSONObject("data").getInt("join_state"));
		// A new info screen for group 400001 loads the member count from the server. The count has
		// to reach 3 once the agreed applicant has joined.
		GroupInfoActivity info = AppRun.launch(GroupInfoActivity.class, new Intent(home, GroupInfoActivity.class).putExtra("intent.group.id", "400001"));
		AppRun.waitUntil("the new member", () -> GroupRun.screen(info).contains("群成员（3）"));
	}
}
