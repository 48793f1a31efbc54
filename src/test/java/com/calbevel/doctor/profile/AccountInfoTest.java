/*
 * Opens doctor profiles as a logged-in doctor. The own profile is reached from Me and must show
 * the name, title, hospital, field and both reviews. On another doctor's profile, following and
 * unfollowing are checked on the open screen and again on a freshly opened one. That profile's
 * other entries then lead to the verify hint, the detail page, a chat and the share menu. Started
 * screens are checked by their short class names.
 */
package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountDetailActivity;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A doctor's profile, own or another's: info, reviews, follow and unfollow, chat, detail, upload hint, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AccountInfoTest extends ProfileScreens {

	@Test
	public void profilesShowInfoAndReviewsAndFollowIsKept() {
		Activity home = login("13800000001", "123456");
		MyAccountActivity me = openMe(home);
		click(me, R.id.my_account_view);
		AccountInfoActivity own = next(AccountInfoActivity.class);
		waitFor(own, "患者评价（2）");
		String shown = texts(own);
		for (String text : new String[] {"张伟", "主任医师", "市第一人民医院  内分泌科", "擅长： 糖尿病、甲状腺疾病", "芳芳",
				"耐心细致，专业", "张医生非常耐心，讲得很清楚。", "静静", "回复很及时，谢谢医生。"}) {
			// Each text is also the assertion message, so a failure names the text that is
			// missing.
			assertTrue(text, shown.contains(text));
		}

		AccountInfoActivity other = profile(100002, "关注");
		assertTrue(texts(other).contains("李娜\n主治医师\n市中心医院  心内科"));
		click(other, R.id.user_info_btn_left);
		waitFor(other, "已关注");
		// Reopening the profile checks the follow state again on a new screen.
		profile(100002, "已关注");
		click(other, R.id.user_info_btn_left);
		// Unfollowing asks first; tapping the confirm text goes ahead.
		tapText("不再关注");
		waitFor(other, "关注\n发消息");
		profile(100002, "关注\n发消息");

		// Another doctor's entries: the upload hint, the detail page and a chat.
		click(other, R.id.user_info_not_auth_label);
		// On another doctor's profile, the not-certified label leads to the verify hint screen.
		assertEquals(".activity.VerifyHintActivity", nextScreen());
		tapText("擅长： 高血压");
		AccountDetailActivity detail = next(AccountDetailActivity.class);
		assertTrue(texts(detail).contains("李娜\n主治医师\n市中心医院 心内科\n高血压"));
		tapText("发消息");
		Intent chat = nextIntent();
		assertEquals(".activity.ChatActivity", chat.getComponent().getShortClassName());
		// The chat's session id is the other doctor's uid, as a string.
		assertEquals("100002", chat.getStringExtra("intent.session.id"));
		click(other, R.id.account_info_title_right);
		tapText("推荐给好友");
		// Sharing the profile opens a screen that offers the doctor's patients as recipients.
		waitFor("我的患者");
	}
}
