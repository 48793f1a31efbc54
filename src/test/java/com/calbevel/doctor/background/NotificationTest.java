package com.calbevel.doctor.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B5: new messages while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	static int sent;

	/** A patient's app sends a text, 1:1 to the doctor or into a group, with the given attributes. */
	static void send(String from, String to, String text, JSONObject attrs) throws Exception {
		JSONObject msg = new JSONObject().put("msgId", "n" + ++sent).put("from", from).put("to", to)
				.put("chatType", to.startsWith("154") ? "GroupChat" : "Chat").put("type", "TXT")
				.put("body", new JSONObject().put("text", text)).put("attrs", attrs);
		Host.call("/chat/sendAs", new JSONObject().put("from", from).put("msg", msg));
	}

	static NotificationManager notifications() {
		return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	static Notification posted(int id) {
		AppRun.waitUntil("notification " + id, () -> shadowOf(notifications()).getNotification(id) != null);
		return shadowOf(notifications()).getNotification(id);
	}

	/** Taps the notification: the app's splash opens and hands on to the screen it names. */
	static Intent tap(Notification notification) throws Exception {
		notification.contentIntent.send();
		AppRun.next(SplashActivity.class);
		AppRun.waitUntil("the target", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void backgroundMessagesNotifyAndLeadToTheChatOrHome() throws Exception {
		AppRun.startServer();
		Activity home = AppRun.login("13800000001", "123456");
		Host.foreground(false);

		// A new patient writes: the notice leads to his chat, and fetches his name for the lists.
		send("200003", "100001", "医生您好", new JSONObject());
		assertEquals("[1条]新消息", shadowOf(posted(2000)).getContentText());
		AppRun.waitUntil("the sender's name", () -> AppRun.texts(home.getWindow().getDecorView()).contains("静静(陈静)"));
		Intent target = tap(posted(2000));
		assertEquals(ChatActivity.class.getName(), target.getComponent().getClassName());
		assertEquals("200003", target.getStringExtra("intent.session.id"));
		assertEquals(0, target.getIntExtra("intent.session.type", -1));

		// Consult messages have their own notice; with two, it leads to Home's consult tab.
		send("200001", "15400003", "医生，我的血糖又高了", new JSONObject().put("msg.content.monitor", 4));
		assertEquals("[1条]新的问诊消息", shadowOf(posted(2001)).getContentText());
		send("200001", "15400003", "早上空腹9.1", new JSONObject().put("msg.content.monitor", 4));
		AppRun.waitUntil("the second notice", () -> "[2条]新的问诊消息".equals(shadowOf(posted(2001)).getContentText()));
		Intent consults = tap(posted(2001));
		assertEquals(HomeActivity.class.getName(), consults.getComponent().getClassName());

		// A "case checked" notice is dropped: the next message is the first one notified.
		send("200001", "15400003", "病历已查看", new JSONObject().put("msg.content.monitor", 4).put("msg.content.type", 12));
		send("200001", "15400003", "谢谢医生", new JSONObject().put("msg.content.monitor", 4));
		assertEquals("[1条]新的问诊消息", shadowOf(posted(2001)).getContentText());

		// In the foreground nothing is notified.
		Host.foreground(true);
		send("200003", "100001", "还在吗", new JSONObject());
		AppRun.await(3000, () -> false);
		assertNull(shadowOf(notifications()).getNotification(2000));

		// Home, opened by the consult notice, shows the consult tab.
		assertEquals(2, AppRun.launch(HomeActivity.class, consults).getCurrentTab());
	}
}
