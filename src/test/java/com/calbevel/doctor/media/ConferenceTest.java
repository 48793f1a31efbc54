/*
 * Drives the app under Robolectric from a doctor's login, through Me's conference row, to the
 * conference browser page and then to the meeting message list. Each screen is checked against
 * what the test server serves. AppRun carries the logins, clicks and waits, and Screens supplies
 * the list helpers. Each next screen is taken with AppRun.next after the click that opens it.
 */
package com.calbevel.doctor.media;

import static com.calbevel.doctor.media.Screens.list;
import static com.calbevel.doctor.media.Screens.loadedUrl;
import static com.calbevel.doctor.media.Screens.me;
import static com.calbevel.doctor.media.Screens.row;
import static com.calbevel.doctor.media.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.activity.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me's conference row opens the conference page, whose title button lists the meeting messages. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTest {

	@Test
	public void conferencePageLeadsToTheMeetingMessages() {
		// Started first so that the login and every page below have a server to answer them.
		AppRun.startServer();
		Activity me = me(AppRun.login("13800000001", "123456"));
		AppRun.click(me, R.id.my_account_hint_conference);
		BrowserActivity conference = AppRun.next(BrowserActivity.class);
		assertEquals("http://www.app.example/conference", loadedUrl(conference));
		assertEquals("会议", AppRun.texts(conference.findViewById(R.id.common_title_center_txt)).trim());

		// The conference page's right title button is the only way this test reaches the meeting
		// messages.
		AppRun.click(conference, R.id.common_title_right);
		MessageListActivity messages = AppRun.next(MessageListActivity.class);
		assertTrue(AppRun.texts(messages.findViewById(R.id.base_list_title)).contains("会议通知"));
		// row waits for a row showing this text and fails with an AssertionError if none does, so
		// this line is itself an assertion.
		row(list(messages, R.id.base_list_view), "内分泌病例研讨会将于本周六上午九点举行。");
		// rows joins the texts of every row, headers included, so this checks that no row of this
		// list mentions coupons.
		assertFalse("coupon messages are another list", rows(list(messages, R.id.base_list_view)).contains("问诊券"));
	}
}
