package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.FollowerListActivity;
import com.calbevel.doctor.activity.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fans and follows, page by page; an item opens the profile; an empty list asks nothing. */
@RunWith(RobolectricTestRunner.class)
public class FollowerListTest extends ProfileScreens {

	@Test
	public void fansPageByPageThenFollows() throws Exception {
		register("粉丝", 18, "100001");
		Activity home = login("13800000001", "123456");
		MyAccountActivity me = openMe(home);
		click(me, R.id.my_account_hint_fans);
		FollowerListActivity fans = next(FollowerListActivity.class);
		// The server sends 20 a page; scrolling to the loading row asks for the rest.
		ListView list = fans.findViewById(R.id.base_list_view);
		scrollToEnd(list, 20);
		scrollToEnd(list, 21);
		waitFor(fans, "芳芳(王芳)");
		tapText("李娜");
		Intent profile = nextIntent();
		assertEquals(100002L, profile.getLongExtra("intent.account.uid", 0));

		click(me, R.id.my_account_hint_follow);
		FollowerListActivity follows = next(FollowerListActivity.class);
		waitFor(follows, "糖友之家");
		assertTrue(texts(follows).contains("王强"));

		// 李娜 has no fans: that list opens empty without a request; her follows do load.
		AccountInfoActivity li = profile(100002, "李娜");
		click(li, R.id.user_info_fans_layout);
		assertTrue(texts(next(FollowerListActivity.class)).contains("暂无粉丝"));
		click(li, R.id.user_info_follow_layout);
		waitFor(next(FollowerListActivity.class), "张伟");
	}
}
