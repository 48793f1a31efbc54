/*
 * Walks a member from his group list into one group's info screen. It checks that the mute switch
 * decides whether background messages raise notifications, that the send button opens the group
 * chat, and that quitting turns the screen into a non-member's view. Notifications are read from
 * Robolectric's NotificationManager shadow. The app's foreground state is faked through the
 * ActivityManager shadow, so setForeground has to run before the messages arrive.
 */
package com.calbevel.doctor.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.GroupInfoActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.widget.WidgetViewIds;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member browses his groups, mutes one, opens its chat and quits it. */
@RunWith(RobolectricTestRunner.class)
public class GroupBrowseTest {

	@Test
	public void browseMuteChatAndQuitAGroup() throws Exception {
		AppRun.startServer();
		Activity home = AppRun.login("13800000001", "123456");
		Activity list = GroupRun.myGroups(home);
		// The list loads from the server. Waiting for the other group's name and a member count
		// keeps the row tap below from racing that load.
		AppRun.waitUntil("both groups", () -> GroupRun.screen(list).contains("内分泌医生交流群") && GroupRun.screen(list).contains("4人"));
		GroupRun.tapRow(list, R.id.base_list_view, "糖友之家官方群");
		GroupInfoActivity info = AppRun.next(GroupInfoActivity.class);
		AppRun.waitUntil("the group info", () -> GroupRun.screen(info).contains("群成员（4）"));
		// On failure the whole screen text is shown. The expected string needs the description to
		// be directly followed by the mute label.
		assertTrue(GroupRun.screen(info), GroupRun.screen(info).contains("糖友交流、专家答疑\n消息免打扰"));

		// Muted, the group's messages raise no notification while the app is in the background.
		AppRun.click(info, R.id.group_info_switch_button);
		// The process is reported as cached so that the incoming messages take the background path
		// the notification checks depend on.
		setForeground(info, false);
		// This is sent while muted. The next wait expects the one-to-one message's ticker as the
		// latest notification, which shows the muted group message raised none.
		GroupRun.message("200001", "15400002", true, "muted");
		GroupRun.message("200001", "100001", false, "1:1");
		AppRun.waitUntil("the 1:1 message", () -> "[1条]新消息".equals(notice(info)));
		// Unmuting makes the next group message raise a notification. Its expected ticker carries
		// a count of 2.
		AppRun.click(info, R.id.group_info_switch_button);
		GroupRun.message("200001", "15400002", true, "heard");
		AppRun.waitUntil("the group message", () -> "[2条]新的群消息".equals(notice(info)));
		// The process is set back to foreground before the chat is opened.
		setForeground(info, true);

		GroupRun.tap(info, "发消息");
		ChatActivity chat = AppRun.next(ChatActivity.class);
		// The chat opens on 15400002, the same group id the messages above were sent to.
		assertEquals("15400002", chat.getIntent().getStringExtra("intent.session.id"));
		assertEquals(1, chat.getIntent().getIntExtra("intent.session.type", 0));
		AppRun.waitUntil("the group chat", () -> GroupRun.screen(chat).contains("糖友之家官方群"));

		// The title's right button opens a menu popup. Quitting takes two popup taps: the menu
		// entry, then the confirm button.
		AppRun.click(info, WidgetViewIds.common_title_right);
		GroupRun.tapPopup("退出该群");
		GroupRun.tapPopup("退出");
		AppRun.next(HomeActivity.class);
		// Relaunching with the same intent loads the group he has left, which now offers the apply
		// button a non-member sees.
		GroupInfoActivity again = AppRun.launch(GroupInfoActivity.class, info.getIntent());
		AppRun.waitUntil("the group as a stranger sees it", () -> GroupRun.screen(again).contains("申请加入"));
	}

	/**
	 * Returns the ticker of the last notification in the shadow's list, or null if there is none,
	 * so a wait on it keeps polling until the expected ticker is last.
	 */
	private static String notice(Activity activity) {
		List<Notification> all = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		return all.isEmpty() ? null : String.valueOf(all.get(all.size() - 1).tickerText);
	}

	/** The system's view of the app's process, which the notifications follow. */
	private static void setForeground(Activity activity, boolean foreground) {
		// One process entry for this package and pid is handed to the shadow. Its importance
		// decides whether the app counts as foreground.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), Process.myPid(), null);
		process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
	}
}
