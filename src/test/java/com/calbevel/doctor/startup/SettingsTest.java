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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 (the update check, and the forced-update dialog's way out) and 6 (log out), from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void checkForUpdatesThenLogOut() {
		Activity settings = LoginTest.openSettings(login("13800000001", "123456"));

		click(settings, R.id.setting_version);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_version_loading).getVisibility());
		waitUntil("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_version_txt).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.setting_version_loading).getVisibility());
		// A forced update's dialog: "update now" (5) holds the app on HolderActivity, back included.
		new UpgradeDialogListener(UpgradeHelper.getInstance()).onClick(5);
		Activity holder = next(HolderActivity.class);
		holder.onBackPressed();
		assertFalse(holder.isFinishing());

		LoginTest.tap(settings, "退出");
		waitUntil("the confirmation", () -> LoginTest.popup().contains("确定退出当前账号吗？"));
		LoginTest.tapPopup(R.id.confirm_popup_left);
		assertFalse(await(500, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		assertTrue(AccountManager.getInstance().isLoggedIn());
		LoginTest.tap(settings, "退出");
		waitUntil("the confirmation", () -> LoginTest.popup().contains("确定退出当前账号吗？"));
		LoginTest.tapPopup(R.id.confirm_popup_right);
		next(LoginActivity.class);
		launch(SplashActivity.class);
		next(LoginActivity.class);
	}
}
