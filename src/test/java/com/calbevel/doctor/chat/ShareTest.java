/*
 * Drives the share flow from the group picker: a hand-built intent starts SelectShareActivity, the
 * test picks a group row and confirms in the popup, then checks the shared toast and that the
 * receiving doctor's inbox holds a message with the card's account id. It then closes Home, logs
 * in as the receiving doctor and waits for the card in the group chat.
 */
package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.SelectShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share a doctor card into a group chat; the receiving doctor's chat shows the card. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void shareDoctorCardToGroup() throws Exception {
		Activity home = AppRun.login("13800000001", "123456");
		// The intent the doctor card's share button (AccountInfoActivity.shareUserInfo) hands on for "share to a group".
		Intent intent = new Intent(home, SelectShareActivity.class)
				.putExtra("intent.session.forward", "推荐医生：王强(副主任医师 市第一人民医院)")
				.putExtra("intent.msg.type", 4).putExtra("intent.account.uid", 100003L).putExtra("intent.share.mode", 1);
		// The picker fills its list after it starts, so the rows are awaited before clicking.
		Activity select = AppRun.launch(SelectShareActivity.class, intent);
		ListView targets = (ListView) select.findViewById(R.id.select_share_list_view);
		AppRun.waitUntil("the groups", () -> AppRun.texts(targets).contains("内分泌医生交流群"));
		clickRow(targets, "内分泌医生交流群");
		AppRun.waitUntil("the send question", () -> popupButton(R.id.confirm_popup_right) != null);
		popupButton(R.id.confirm_popup_right).performClick();
		assertEquals(select.getString(R.string.shared), ShadowToast.getTextOfLatestToast());
		// The uid went in as a long extra, but the message carries it as a quoted string, which is
		// what the raw JSON match looks for.
		waitInbox("100003", "\"share.account.id\":\"100003\"");

		// The receiving doctor sees the card in the group chat.
		close(home);
		AppRun.login("13800000003", "123456");
		ChatActivity chat = openChat("15400001", 1);
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		// The card row must show the card label before its name and title lines are checked.
		AppRun.waitUntil("the card", () -> AppRun.texts(messages).contains("[名片]"));
		assertTrue(AppRun.texts(messages).contains("王强\n副主任医师\n"));
	}
}
