package com.calbevel.doctor.activity;

import static com.calbevel.doctor.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.widget.util.BpCaptchaHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in: a wrong password shows the code's message; after 3 failures the local captcha comes first. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		startServer();
	}

	/** Texts of the popup showing (loading, message and confirm popups are PopupWindows). */
	public static String popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p == null || !p.isShowing() ? "" : texts(p.getContentView());
	}

	public static void tapPopup(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	/** Taps the visible text as the user does: the touch goes to the first clickable view under it. */
	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	public static void tap(View root, String text) {
		View view = find(root, text);
		assertNotNull("nothing shows " + text, view);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Home -> avatar -> Me -> the settings row, once Me has loaded the account. */
	public static Activity openSettings(Activity home) {
		click(home, R.id.common_title_left_img);
		Activity me = next(MyAccountActivity.class);
		waitUntil("the settings row", () -> me.findViewById(R.id.my_account_hint_setting) != null);
		click(me, R.id.my_account_hint_setting);
		return next(SettingActivity.class);
	}

	static void attempt(Activity login, String password) {
		type(login, R.id.login_user_name, "13800000001");
		type(login, R.id.login_pwd, password);
		click(login, R.id.login_btn);
	}

	@Test
	public void wrongPasswordShowsTheMessageAndAfterThreeFailuresTheCaptchaComesFirst() {
		LoginActivity login = launch(LoginActivity.class);
		assertFalse(login.findViewById(R.id.login_btn).isEnabled());
		for (int i = 0; i < 3; i++) {
			attempt(login, "wrong" + i);
			waitUntil("failure " + i, () -> popup().contains("登录失败"));
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		}
		attempt(login, "123456");
		BPActivity captcha = next(BPActivity.class);
		type(captcha, R.id.bp_input, "?");
		tap(captcha, "确定");
		waitUntil("the refusal", () -> popup().contains("验证码错误"));
		assertFalse(captcha.isFinishing());
		type(captcha, R.id.bp_input, BpCaptchaHelper.getInstance().getExpectedBp().toUpperCase() + " ");
		tap(captcha, "确定");
		assertTrue(captcha.isFinishing());
		// The host hands the captcha's result back to the login screen, which logs in now.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
				shadowOf(captcha).getResultCode(), null);
		Activity home = next(HomeActivity.class);
		assertTrue(texts(home.getWindow().getDecorView()).contains("患者"));
	}
}
