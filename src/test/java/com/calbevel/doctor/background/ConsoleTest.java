/*
 * Checks when the console settings are fetched. A launch with the server stopped leaves no coupon
 * readme. Starting the server and logging in through the Welcome and Login screens makes the
 * console arrive later. The test then checks values read through `Preferences`, and the readme
 * text shown on the coupon screen reached from Me.
 */
package com.calbevel.doctor.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.LoginActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.activity.MyCouponsActivity;
import com.calbevel.doctor.activity.WelcomeActivity;
import com.calbevel.doctor.chat.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** B3: the console settings come at launch and again after login, and the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {

	@Test
	public void consoleComesAfterLoginWhenTheLaunchCouldNotFetchIt() throws Exception {
		// A launch with the server out of reach keeps no console.
		ApiServer.stop();
		Activity welcome = AppRun.launch(WelcomeActivity.class);
		// The condition is never true, so this only lets the failed fetch run its course before
		// the assertion.
		AppRun.await(1000, () -> false);
		assertNull(Preferences.getInstance().getCouponReadme());

		AppRun.startServer();
		Host.find(welcome.getWindow().getDecorView(), welcome.getString(R.string.login)).performClick();
		Activity login = AppRun.next(LoginActivity.class);
		AppRun.type(login, R.id.login_user_name, "13800000001");
		AppRun.type(login, R.id.login_pwd, "123456");
		AppRun.click(login, R.id.login_btn);
		Activity home = AppRun.next(HomeActivity.class);
		// Three banks is the sign that the console has arrived after login. The assertions below
		// rely on it being loaded.
		AppRun.waitUntil("the console", () -> Preferences.getInstance().getBanks().size() == 3);
		assertEquals("内分泌科", Preferences.getInstance().getDepartments()[0].secondary_department[0]);
		assertEquals("主任医师", Preferences.getInstance().getTitles()[0]);
		// With a delta of 0, the minimum must be exactly 10.
		assertEquals(10f, Preferences.getInstance().getWithdrawalMinAmount(), 0);
		assertEquals("CCB", Preferences.getInstance().getBankCode("中国建设银行"));

		// The coupon screen shows the console's readme.
		home.findViewById(R.id.common_title_left).performClick();
		Activity me = AppRun.next(MyAccountActivity.class);
		// The Me screen fills in after it starts, so the coupon hint is awaited before it is
		// clicked.
		AppRun.waitUntil("Me", () -> me.findViewById(R.id.my_account_hint_coupon) != null);
		AppRun.click(me, R.id.my_account_hint_coupon);
		Activity coupons = AppRun.next(MyCouponsActivity.class);
		assertEquals("问诊券可在患者问诊时抵扣费用，也可作为红包发给患者。", Host.text(coupons, R.id.coupons_rule_info));
	}
}
