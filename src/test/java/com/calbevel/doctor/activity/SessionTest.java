package com.calbevel.doctor.activity;

import static com.calbevel.doctor.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Forced logout: the account logs in on another device (the chat session there, the older
 * skey ended); the next answer is 103, the session ends, LogoutHintActivity holds the screen until
 * the user goes to Login, and a later start lands on Login, not Home.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void loggedInElsewhereEndsTheSession() {
		Activity home = login("13800000001", "123456");
		assertTrue(get("/api/v1/account/login?account=13800000001&passwd=" + Util.getMD5("123456")).contains("\"errcode\":0"));
		assertTrue(get("/chat/login?user=100001&password=" + Util.getMD5("100001")).contains("token"));
		click(home, R.id.home_tab_chat); // the articles' request is answered 103
		Activity hint = next(LogoutHintActivity.class);
		hint.onBackPressed();
		assertFalse(hint.isFinishing());
		assertTrue(texts(hint.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
		LoginTest.tap(hint, "重新登录");
		next(LoginActivity.class);
		// The stored login is gone: a later start lands on Login, not Home.
		launch(SplashActivity.class);
		next(LoginActivity.class);
	}
}
