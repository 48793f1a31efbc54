package com.calbevel.doctor.background;

import static com.calbevel.doctor.background.Host.HOME_BEAT;
import static com.calbevel.doctor.background.Host.SERVICE_BEAT;
import static com.calbevel.doctor.background.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.GroupInfoManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

/** B1: while Home exists the reminder beat brings the counts to its tabs; the 10-minute beat refreshes groups. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calbevel.doctor.chat")
public class ReminderTest {

	@Test
	public void beatsBringCountsToTheTabsAndRefreshGroupInfo() throws Exception {
		AppRun.startServer();
		Host.foreground(true);
		Host.clockAtWallTime();
		Activity home = AppRun.login("13800000001", "123456");
		Host.fire(HOME_BEAT);
		// unread chats 2 + group apply 1 + followers 3 + coupon messages 2 + meeting messages 1
		AppRun.waitUntil("the counts on the tabs", () -> text(home, R.id.home_tab_message).endsWith("\n9"));
		assertTrue(text(home, R.id.home_tab_patient).endsWith("\n2"));

		// A patient follows the doctor; the next beat, 30 s later, counts him.
		String patient = Host.login("13900000004", 0);
		Host.call("/api/v1/relation/followUser", new JSONObject().put("skey", patient).put("to_uid", "100001").put("opt", 0));
		long before = ShadowSystem.currentTimeMillis();
		Host.fire(HOME_BEAT);
		assertTrue(ShadowSystem.currentTimeMillis() - before >= 29000);
		AppRun.waitUntil("the new follower counted", () -> text(home, R.id.home_tab_message).endsWith("\n10"));

		// The visit group is named after its patient; he changes his name, and the 10-minute beat
		// brings the new one to the group cache the lists read.
		GroupInfoManager groups = GroupInfoManager.getInstance();
		AppRun.waitUntil("the visit group's info", () -> "刘强".equals(groups.getGroupName("15400005")));
		AtomicInteger refreshed = new AtomicInteger();
		groups.addListener(refreshed::incrementAndGet);
		Host.fire(SERVICE_BEAT);
		before = ShadowSystem.currentTimeMillis();
		AppRun.waitUntil("the first group refresh", () -> refreshed.get() > 0);
		Host.call("/api/v1/account/updateUserInfo", new JSONObject().put("skey", Host.login("13900000002", 0)).put("real_name", "刘志强"));
		Host.fire(SERVICE_BEAT);
		AppRun.waitUntil("the new name", () -> "刘志强".equals(groups.getGroupName("15400005")));
		assertTrue(ShadowSystem.currentTimeMillis() - before >= 10 * 60000);

		// In the background a beat is skipped and the chain stops; a network change starts it again.
		Host.foreground(false);
		Host.fire(HOME_BEAT);
		assertNull(Host.alarm(HOME_BEAT));
		Host.foreground(true);
		Host.connectivity(true);
		assertNotNull(Host.alarm(HOME_BEAT));
		assertEquals(0, Host.alarm(HOME_BEAT).getTriggerAtMs());
	}
}
