package com.calbevel.doctor.activity;

import static com.calbevel.doctor.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.calbevel.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first launch shows the welcome pages; later launches go straight through Splash. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void welcomePagesOnceThenSplash() {
		Activity welcome = launch(WelcomeActivity.class);
		ViewPager pages = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
		assertEquals(2, pages.getAdapter().getCount());
		LoginTest.tap(welcome, "注册");
		next(RegisterActivity.class);

		// Nobody has logged in here yet: Splash offers registration.
		assertTrue(launch(WelcomeActivity.class).isFinishing());
		next(SplashActivity.class);
		Activity register = next(RegisterActivity.class);
		LoginTest.tap(register, "登录");
		next(LoginActivity.class);
		login("13800000001", "123456");

		// Logged in: Splash loads the data and opens Home.
		launch(WelcomeActivity.class);
		next(SplashActivity.class);
		Activity home = next(HomeActivity.class);
		assertTrue(texts(home.getWindow().getDecorView()).contains("患者"));
	}
}
