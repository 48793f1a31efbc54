package com.calbevel.doctor.activity;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.activity.LoginTest.popup;
import static com.calbevel.doctor.activity.LoginTest.tap;
import static com.calbevel.doctor.activity.LoginTest.tapPopup;
import static org.junit.Assert.*;

import android.app.Activity;

import com.calbevel.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset the password from Login, then change it from Settings, each with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@Before
	public void setUp() {
		startServer();
	}

	/** Asks for the code, types it and the new password, and confirms the popup that follows. */
	static void change(Activity screen, String password) {
		tap(screen, "获取验证码");
		waitUntil("the SMS", () -> get("/debug/sms?phone=13800000001").matches(".*\\d{6}.*"));
		type(screen, R.id.change_pwd_verify, get("/debug/sms?phone=13800000001").replaceAll("\\D", ""));
		type(screen, R.id.change_pwd_new, password);
		click(screen, R.id.change_pwd_btn);
		waitUntil("the popup", () -> popup().contains("密码已修改，请重新登录"));
		tapPopup(R.id.single_confirm_confirm);
	}

	@Test
	public void resetFromLoginAndChangeFromSettings() {
		Activity login = launch(LoginActivity.class);
		tap(login, "设置密码");
		Activity reset = next(ChangePwdActivity.class);
		type(reset, R.id.change_pwd_input_phone, "13800000001");
		change(reset, "abc123");
		assertTrue(reset.isFinishing());
		Activity home = login("13800000001", "abc123");

		Activity settings = LoginTest.openSettings(home);
		tap(settings, "设置密码");
		Activity own = next(ChangePwdActivity.class);
		assertTrue(texts(own.getWindow().getDecorView()).contains("13800000001"));
		change(own, "xyz789");
		// ChangePwdLogoutCallback: the session ends once the chat logout is through, then Login.
		next(LoginActivity.class);
		assertFalse(com.calbevel.doctor.chat.AccountManager.getInstance().isLoggedIn());
		login("13800000001", "xyz789");
	}
}
