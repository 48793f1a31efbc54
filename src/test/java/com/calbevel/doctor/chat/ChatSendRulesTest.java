/*
 * Logs one doctor in and walks through the ways a send is refused, each on a fresh chat screen,
 * then a failed delivery and its resend. The first refusals come from state the app holds: a
 * contact on the SDK's blacklist, visit and consult groups whose state the app must first learn,
 * and an account_state changed in memory. In the last case the patient blocks the doctor through
 * the server; once the block is lifted, the message is resent through the row's failure hint and a
 * confirm popup. Order matters: account_state is set back to 0 before the final chat so that case
 * reaches the network.
 */
package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.easemob.chat.EMContactManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sending rules: refusals with the code's own messages, and a refused message resent. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendRulesTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void refusedAndResent() throws Exception {
		AppRun.login("13800000001", "123456");
		// Putting the contact on the SDK's blacklist is enough for the chat screen to refuse; the
		// typed text is still kept on screen, as the next assertion checks.
		EMContactManager.getInstance().addUserToBlackList("200003", true);
		ChatActivity blocked = openChat("200003", 0);
		typeText(blocked, "你好");
		AppRun.click(blocked, R.id.chat_send_btn);
		assertEquals(blocked.getString(R.string.toast_black_list_hint), ShadowToast.getTextOfLatestToast());
		assertTrue(screen(blocked).contains("你好"));

		ChatActivity visit = openChat("15400006", 2);
		// The group's closed state is known only after it loads and a send before then shows no
		// such toast, so each pass types and sends again.
		AppRun.waitUntil("the visit group known", () -> {
			typeText(visit, "x");
			AppRun.click(visit, R.id.chat_send_btn);
			return visit.getString(R.string.toast_visit_has_closed).equals(ShadowToast.getTextOfLatestToast());
		});
		ChatActivity consult = openChat("15400004", 3);
		AppRun.waitUntil("the consult group known", () -> {
			typeText(consult, "x");
			AppRun.click(consult, R.id.chat_send_btn);
			return consult.getString(R.string.toast_consult_has_closed).equals(ShadowToast.getTextOfLatestToast());
		});

		// The shared account info object is changed directly, and it must be reset afterwards
		// because the later chats in this test read the same object.
		AccountManager.getInstance().getAccountInfo().account_state = 2;
		ChatActivity stateTwo = openChat("200001", 0);
		typeText(stateTwo, "你好");
		AppRun.click(stateTwo, R.id.chat_send_btn);
		assertEquals(stateTwo.getString(R.string.toast_account_state_2), ShadowToast.getTextOfLatestToast());
		AccountManager.getInstance().getAccountInfo().account_state = 0;

		// chatLogin yields the patient's token, which the blacklist endpoint needs in order to act
		// for that patient.
		String patient = chatLogin("200001");
		post("/chat/blacklist", new JSONObject().put("token", patient).put("user", "100001").put("block", true));
		ChatActivity chat = openChat("200001", 0);
		typeText(chat, "请回复");
		AppRun.click(chat, R.id.chat_send_btn);
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		AppRun.waitUntil("the failed mark", () -> AppRun.texts(messages).contains("请回复") && visibleHint(messages));
		post("/chat/blacklist", new JSONObject().put("token", patient).put("user", "100001").put("block", false));
		// Only a hint that is visible is clicked; rows without a right-side hint return null and
		// are skipped.
		for (int i = 0; i < messages.getChildCount(); i++) {
			View hint = messages.getChildAt(i).findViewById(R.id.chat_item_right_hint);
			if (hint != null && hint.getVisibility() == View.VISIBLE) {
				hint.performClick();
			}
		}
		AppRun.waitUntil("the resend question", () -> popupButton(R.id.confirm_popup_right) != null);
		popupButton(R.id.confirm_popup_right).performClick();
		// waitInbox confirms that the resent text reached the patient before the mark is expected
		// to clear.
		waitInbox("200001", "请回复");
		AppRun.waitUntil("the mark gone", () -> !visibleHint(messages));
	}

	/**
	 * isShown also checks the visibility of every ancestor, unlike getVisibility, so a hint inside
	 * a hidden parent does not count.
	 */
	static boolean visibleHint(ListView messages) {
		for (int i = 0; i < messages.getChildCount(); i++) {
			View hint = messages.getChildAt(i).findViewById(R.id.chat_item_right_hint);
			if (hint != null && hint.isShown()) {
				return true;
			}
		}
		return false;
	}
}
