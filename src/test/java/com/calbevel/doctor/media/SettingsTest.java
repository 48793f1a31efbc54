/*
 * Checks the Settings switches against the notifications the app actually raises. The message
 * switch is turned off, which must survive a newly built Settings screen. While the app counts as
 * backgrounded, that switch then decides whether a chat message to the doctor yields a
 * notification. The follower switch is turned off next, and a follower push must raise nothing.
 * About, the terms page, password change and feedback are reached last. Settings is built through
 * Screens.started, so the test holds its controller and can pause, resume and destroy it between
 * steps.
 */
package com.calbevel.doctor.media;

import static com.calbevel.doctor.media.Screens.loadedUrl;
import static com.calbevel.doctor.media.Screens.me;
import static com.calbevel.doctor.media.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AboutAppActivity;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.activity.ChangePwdActivity;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.SettingActivity;
import com.calbevel.doctor.activity.WelcomeActivity;
import com.calbevel.widget.PreferenceSwitchButton;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notification switches (messages, a new follower's push), About with the version and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static PreferenceSwitchButton messageSwitch(Activity settings) {
		return (PreferenceSwitchButton) settings.findViewById(R.id.setting_group_notification_btn);
	}

	/** A patient's message to the doctor while the app is in the background; whether it was notified. */
	static boolean notifiedOfMessage(String text) throws Exception {
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Earlier notifications are cleared so that only one raised by this message can make the
		// check true.
		notifications.cancelAll();
		// The nanoTime-based id keeps every call's message distinct; the message goes from the
		// patient account to the logged-in doctor as plain text.
		JSONObject msg = new JSONObject().put("msgId", "m" + System.nanoTime()).put("from", "200001").put("to", "100001")
				.put("chatType", "Chat").put("type", "TXT").put("body", new JSONObject().put("text", text)).put("attrs", new JSONObject());
		// CollectionTest.post sends the message to the test server's sendAs route, which delivers
		// it under the sender's id.
		CollectionTest.post("/chat/sendAs", new JSONObject().put("from", "200001").put("msg", msg));
		// await returns whether the condition held within the time, so false means no notification
		// was posted in the whole 4000 ms.
		return AppRun.await(4000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void messageSwitchTurnsNotificationsOffAndAboutShowsVersionAndTerms() throws Exception {
		AppRun.startServer();
		// The app's start sets up push.
		AppRun.launch(WelcomeActivity.class);
		Activity home = AppRun.login("13800000001", "123456");
		Activity me = me(home);
		AppRun.click(me, R.id.my_account_hint_setting);
		// started builds Settings with a controller the test keeps, unlike AppRun.next, so it can
		// be paused, stopped and destroyed below.
		ActivityController<SettingActivity> settings = started(SettingActivity.class);
		assertTrue(messageSwitch(settings.get()).isChecked());
		messageSwitch(settings.get()).performClick();
		// Destroying this screen and building a new one shows that the unchecked state was stored,
		// not only held by the view.
		settings.pause().stop().destroy();
		AppRun.click(me, R.id.my_account_hint_setting);
		settings = started(SettingActivity.class);
		assertFalse("the switch is kept", messageSwitch(settings.get()).isChecked());

		// With the app in the background, messages notify only while the switch is on.
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
		// The app's own process is reported as a background process, so the message checks run as
		// if the app were not in front.
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(background));
		// The switch is off at this point, so no notification may appear.
		assertFalse(notifiedOfMessage("在吗"));
		messageSwitch(settings.get()).performClick();
		// Settings is paused again before the message is sent, so no resumed screen is in front
		// while it arrives.
		settings.pause();
		assertTrue(notifiedOfMessage("医生好"));

		// With the follower switch off, a new follower's push (it opens the follower's page) shows no notice.
		settings.resume();
		// The follower switch is turned off while Settings is resumed; the pause that follows
		// restores the background setting for the push.
		settings.get().findViewById(R.id.setting_follower_notification_btn).performClick();
		settings.pause();
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.cancelAll();
		// AppRun.push hands this intent to the app as a push; its extras name the profile screen
		// and the follower's uid as the target.
		AppRun.push(new Intent().putExtra("text", "强哥关注了你").putExtra("INTENT_TARGET", AccountInfoActivity.class.getName())
				.putExtra("intent.account.uid", 200002L));
		// A 2000 ms window this time; false means nothing was posted for the follower push.
		assertFalse(AppRun.await(2000, () -> !shadowOf(notifications).getAllNotifications().isEmpty()));
		// Resumed so that the clicks below act on a screen in front.
		settings.resume();

		AppRun.click(settings.get(), R.id.setting_about_btn);
		AboutAppActivity about = AppRun.next(AboutAppActivity.class);
		assertEquals("1.0", AppRun.texts(about.findViewById(R.id.txt_about_version)).trim());
		AppRun.click(about, R.id.txt_terms_privacy);
		BrowserActivity terms = AppRun.next(BrowserActivity.class);
		assertEquals("http://w2.doctorapp.example/static/doctor_terms_privacy.html", loadedUrl(terms));

		// The other rows lead to changing the password and to feedback in a chat with the official account.
		AppRun.click(settings.get(), R.id.change_pwd_btn);
		// getNextStartedActivity takes the intent off Robolectric's queue, so each click is
		// checked against its own intent without building the screen.
		assertEquals(ChangePwdActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		AppRun.click(settings.get(), R.id.setting_feedback_btn);
		Intent feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), feedback.getComponent().getClassName());
		// The feedback chat's session id is the official account's uid, the same account the
		// profile tests open as official.
		assertEquals("1000001", feedback.getStringExtra("intent.session.id"));
	}
}
