/*
 * Checks for updates from Settings twice. The first check gets a reply that the app is current,
 * and the loading indicator gives way to the version text. The second runs after two system
 * properties offer 1.1 and mark the running version as forced. Then log out is tried: cancelling
 * starts nothing and keeps the account, and confirming goes to login, which a new splash launch
 * also reaches.
 */
package com.calbevel.doctor.startup;

import static com.calbevel.doctor.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HolderActivity;
import com.calbevel.doctor.activity.LoginActivity;
import com.calbevel.doctor.activity.LoginTest;
import com.calbevel.doctor.activity.SplashActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.umeng.update.UpdateDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update check with a forced update's dialog, and log out, from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		// Each test starts its own server, so state from one run does not reach the next.
		startServer();
	}

	@Test
	public void checkForUpdatesThenLogOut() {
		Activity settings = LoginTest.openSettings(login("13800000001", "123456"));

		click(settings, R.id.setting_version);
		// The loading indicator shows as soon as the tap is handled, before the server answers.
		assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_version_loading).getVisibility());
		waitUntil("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_version_txt).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.setting_version_loading).getVisibility());
		// A newer version on offer, this one among the forced: the update dialog's "update" holds the
		// app on HolderActivity through the app's own listener, back included.
		System.setProperty("doctor.update.version", "1.1");
		System.setProperty("doctor.online.upgrade_mode_android_doctor", "{\"forceVersions\":\"1.0\"}");
		click(settings, R.id.setting_version);
		Activity dialog = next(UpdateDialogActivity.class);
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本 1.1"));
		LoginTest.tap(dialog, "立即更新");
		Activity holder = next(HolderActivity.class);
		holder.onBackPressed();
		// A forced update ignores back, so the holder stays open.
		assertFalse(holder.isFinishing());

		LoginTest.tap(settings, "退出");
		waitUntil("the confirmation", () -> LoginTest.popup().contains("确定退出当前账号吗？"));
		LoginTest.tapPopup(R.id.confirm_popup_left);
		// Waits up to 500 ms for any started activity, and the test fails if one appears.
		assertFalse(await(500, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		assertTrue(AccountManager.getInstance().isLoggedIn());
		LoginTest.tap(settings, "退出");
		waitUntil("the confirmation", () -> LoginTest.popup().contains("确定退出当前账号吗？"));
		LoginTest.tapPopup(R.id.confirm_popup_right);
		next(LoginActivity.class);
		// A fresh splash launch also routes to login, so the logout outlasts the session that made
		// it.
		launch(SplashActivity.class);
		next(LoginActivity.class);
	}
}
