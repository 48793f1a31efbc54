/*
 * Checks the launcher badge broadcasts in two stages. First the manufacturer is Xiaomi, the app is
 * in the foreground and the home beat is fired, and the badge text must reach 18. Then the
 * manufacturer is samsung, the app is in the background, and a patient message is sent until the
 * Samsung count reaches 20. `badge` finds the newest broadcast with a given action, and `xiaomi`
 * reads the text extra from it.
 */
package com.calbevel.doctor.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calbevel.doctor.AppRun;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** B4: the launcher badge carries the total unread count. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

	/** The last badge broadcast of that action. */
	static Intent badge(String action) {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Walks from the end, so the newest broadcast with that action wins over older ones still
		// in the list.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (action.equals(sent.get(i).getAction())) {
				return sent.get(i);
			}
		}
		// When nothing was sent with that action, callers get null. `xiaomi` passes that on.
		return null;
	}

	static String xiaomi() {
		Intent badge = badge("android.intent.action.APPLICATION_MESSAGE_UPDATE");
		return badge == null ? null : badge.getStringExtra("android.intent.extra.update_application_message_text");
	}

	@Test
	public void badgeFollowsRemindersAndBackgroundMessages() throws Exception {
		ShadowBuild.setManufacturer("Xiaomi");
		AppRun.startServer();
		Host.foreground(true);
		AppRun.login("13800000001", "123456");
		assertEquals("com.calbevel.doctor/.activity.WelcomeActivity",
				badge("android.intent.action.APPLICATION_MESSAGE_UPDATE").getStringExtra("android.intent.extra.update_application_component_name"));
		// The reminder's counters (16) and the unread chat messages (2)
		Host.fire(Host.HOME_BEAT);
		AppRun.waitUntil("the reminder on the badge", () -> "18".equals(xiaomi()));

		// A message in the background counts once as unread and once as notified.
		Host.foreground(false);
		// Only broadcasts sent after this switch carry the Samsung action, so the earlier Xiaomi
		// ones cannot satisfy the next wait.
		ShadowBuild.setManufacturer("samsung");
		NotificationTest.send("200003", "100001", "医生您好", new JSONObject());
		// This checks for null first because `badge` returns null until a Samsung broadcast
		// exists. The expected 20 is the 18 from the first stage plus 2 for the one message.
		AppRun.waitUntil("the message on the badge", () -> badge("android.intent.action.BADGE_COUNT_UPDATE") != null
				&& badge("android.intent.action.BADGE_COUNT_UPDATE").getIntExtra("badge_count", 0) == 20);
		Intent samsung = badge("android.intent.action.BADGE_COUNT_UPDATE");
		assertEquals("com.calbevel.doctor", samsung.getStringExtra("badge_count_package_name"));
		assertEquals("com.calbevel.doctor.activity.WelcomeActivity", samsung.getStringExtra("badge_count_class_name"));
	}
}
