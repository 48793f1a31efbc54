/*
 * Checks that pushes open their screens and that Back from each one leads to its named screen.
 * `push` adds the target class name to the extras and hands the push to `AppRun`. It expects
 * `PushService` to be started, waits for notice 2002, checks its text, taps it, and returns the
 * target reached through Splash. `back` presses Back and takes the next started activity. The test
 * logs in through Welcome and Login first, then pushes three targets in turn: coupons, coupon
 * messages and a user's page.
 */
package com.calbevel.doctor.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.LoginActivity;
import com.calbevel.doctor.activity.MessageListActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.activity.MyCouponsActivity;
import com.calbevel.doctor.activity.SplashActivity;
import com.calbevel.doctor.activity.WelcomeActivity;
import com.calbevel.doctor.service.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B6: pushes reach PushService, which the launch registered, and their notices lead where the screens say. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** The push server sends; the device starts the service the push agent names, and the user taps the notice. */
	static <T extends Activity> T push(Class<T> target, Intent extras) throws Exception {
		// `INTENT_TARGET` carries the full class name of the screen to open. The caller's extras
		// are copied alongside it.
		Intent start = AppRun.push(new Intent().putExtras(extras).putExtra("INTENT_TARGET", target.getName()));
		assertEquals(PushService.class.getName(), start.getComponent().getClassName());
		// Every push notice here uses id 2002, so each call sees the notice posted by the current
		// push.
		AppRun.waitUntil("the notice", () -> shadowOf(NotificationTest.notifications()).getNotification(2002) != null);
		Notification notice = shadowOf(NotificationTest.notifications()).getNotification(2002);
		// The notice must show the same "text" extra the push carried.
		assertEquals(extras.getStringExtra("text"), shadowOf(notice).getContentText());
		// Sending the content intent acts as the user's tap on the notice.
		notice.contentIntent.send();
		AppRun.next(SplashActivity.class);
		// The tap opens Splash first, and Splash hands on to the target. That is the typed
		// activity returned.
		return AppRun.next(target);
	}

	static Intent back(Activity activity) {
		activity.onBackPressed();
		// It peeks first and then takes the start, which removes it from the queue. The next
		// `back` then sees only its own start.
		AppRun.waitUntil("the screen behind", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void pushNoticesOpenTheirScreensAndBackLeadsWhereTheyName() throws Exception {
		AppRun.startServer();
		Activity welcome = AppRun.launch(WelcomeActivity.class);
		Host.find(welcome.getWindow().getDecorView(), welcome.getString(R.string.login)).performClick();
		Activity login = AppRun.next(LoginActivity.class);
		AppRun.type(login, R.id.login_user_name, "13800000001");
		AppRun.type(login, R.id.login_pwd, "123456");
		AppRun.click(login, R.id.login_btn);
		AppRun.next(HomeActivity.class);

		// New coupons: the coupon list, and back to Me.
		MyCouponsActivity coupons = push(MyCouponsActivity.class, new Intent().putExtra("text", "您收到2张问诊券").putExtra("intent.from_push", true));
		// For coupons opened from a push, Back leads to Me rather than the screen behind.
		assertEquals(MyAccountActivity.class.getName(), back(coupons).getComponent().getClassName());

		// A coupon message: the coupon messages, and back to the coupon list.
		MessageListActivity messages = push(MessageListActivity.class, new Intent().putExtra("text", "问诊券即将过期")
				.putExtra("intent.from_push", true).putExtra("intent.msg.type", 2));
		// With message type 2, Back from the message list leads to the coupon list.
		assertEquals(MyCouponsActivity.class.getName(), back(messages).getComponent().getClassName());

		// A user's page, and back to Home's visit tab.
		AccountInfoActivity user = push(AccountInfoActivity.class, new Intent().putExtra("text", "强哥关注了你").putExtra("intent.account.uid", 200002L));
		Intent home = back(user);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Back from the user's page asks Home for tab 3.
		assertEquals(3, home.getIntExtra("intent.home.tab", -1));
	}
}
