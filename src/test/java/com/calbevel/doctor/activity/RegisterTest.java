/*
 * A single test drives registration through the real screens against a freshly started server,
 * using AppRun's launch, next, type, click and waitUntil helpers and LoginTest's popup reader.
 * Started activities are only recorded, so next() launches each one the app asks for. The gallery
 * and crop steps are played by hand: the recorded requests are taken from the queue, and each
 * result is handed back to the profile screen with receiveResult.
 */
package com.calbevel.doctor.activity;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.activity.LoginTest.popup;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calbevel.activity.AvatarEditActivity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.util.Util;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Register: the login probe's error code tells a taken phone (refused) from a new one (SMS
 * code sent); a wrong code is refused; the profile is prefilled, an avatar is added, and the new
 * doctor lands on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void registerWithTheSmsCode() throws Exception {
		Activity register = launch(RegisterActivity.class);
		type(register, R.id.register_user_name, "13800000002");
		type(register, R.id.register_pwd, "abc123");
		click(register, R.id.register_btn);
		waitUntil("the refusal", () -> popup().contains("该手机号已注册"));
		// The 500 ms await must come back false: after the refusal for the taken number
		// 13800000002, no screen may have been started.
		assertFalse(await(500, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));

		type(register, R.id.register_user_name, "13800000009");
		click(register, R.id.register_btn);
		Activity check = next(CheckAccountActivity.class);
		assertTrue(texts(check.getWindow().getDecorView()).contains("验证码已发送至13800000009"));
		// The debug endpoint's text holds the last code sent to that phone; removing every
		// non-digit leaves only the six-digit code.
		String code = get("/debug/sms?phone=13800000009").replaceAll("\\D", "");
		// The wrong code is picked to differ from the real one: if the SMS code is 000000, then
		// 000001 is typed, otherwise 000000.
		type(check, R.id.checkaccout_input, code.equals("000000") ? "000001" : "000000");
		click(check, R.id.checkaccount_submit);
		waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(check, R.id.checkaccout_input, code);
		click(check, R.id.checkaccount_submit);

		Activity profile = next(AccountInfoSettingActivity.class);
		waitUntil("the prefilled profile", () -> texts(profile.getWindow().getDecorView()).contains("市第二人民医院"));
		type(profile, R.id.account_info_setting_name, "周明明");
		// The optional avatar: picked from the gallery, cropped, uploaded with the registration.
		click(profile, R.id.account_info_setting_avatar);
		waitUntil("the choices", () -> popup().contains("从相册选择"));
		LoginTest.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
		// The gallery pick is removed from the application's start queue, so the later next()
		// finds the crop screen instead.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo())));
		// The crop request is kept here so that its result can be delivered once
		// AvatarEditActivity finishes.
		Intent cropping = shadowOf(profile).getNextStartedActivityForResult().intent;
		Activity crop = next(AvatarEditActivity.class);
		LoginTest.tap(crop, "完成");
		waitUntil("the crop", crop::isFinishing);
		shadowOf(profile).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		click(profile, R.id.account_info_setting_submit);
		next(HomeActivity.class);
		// The stored avatar must be a server path under /files/, which shows the upload happened,
		// and a login with the MD5 of the password must now answer errcode 0.
		assertTrue(AccountManager.getInstance().getAccountInfo().head.matches(".*/files/.+"));
		assertTrue(get("/api/v1/account/login?account=13800000009&passwd=" + Util.getMD5("abc123")).contains("\"errcode\":0"));
		assertEquals("周明明", AccountManager.getInstance().getRealName());
	}

	/** What the gallery hands back: a photo file. */
	static File photo() throws Exception {
		// Writes a 300x300 solid-colour JPEG at quality 90 to the cache dir, replacing photo.jpg
		// on each call.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}
}
