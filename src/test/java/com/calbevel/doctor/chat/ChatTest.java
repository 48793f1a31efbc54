/*
 * Follows one patient conversation from the Home list: tapping the row opens ChatActivity, a typed
 * text plus the first emotion is sent, the server inbox is checked for it, and a reply posted as
 * the patient must appear in the open chat. Then a draft is typed and the screen is left with
 * back; the Home list must show it behind a draft prefix, and reopening the chat restores it to
 * the input.
 */
package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat with a patient: text with an emotion goes out, his answer comes into the open chat, a draft stays with its chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void textEmotionReplyAndDraft() throws Exception {
		Activity home = AppRun.login("13800000001", "123456");
		ListView list = (ListView) home.findViewById(R.id.fragment_visit_list);
		AppRun.waitUntil("the conversations", () -> AppRun.texts(list).contains("芳芳(王芳)\n"));
		tapRow(list, "芳芳(王芳)");
		ChatActivity chat = AppRun.next(ChatActivity.class);
		assertTrue(screen(chat).contains("空腹血糖7.8"));
		typeText(chat, "按时吃药");
		// The text button switches the input panel to the emotion grid, which is read as the first
		// child of the emotion panel once frame(chat) has run.
		AppRun.click(chat, R.id.chat_input_txt_btn);
		frame(chat);
		GridView grid = (GridView) ((ViewGroup) chat.findViewById(R.id.chat_input_emotion)).getChildAt(0);
		// Position 0 is the first emotion, which enters the text as the token [emo_0] that the
		// inbox check expects after the typed words.
		grid.performItemClick(null, 0, 0);
		AppRun.click(chat, R.id.chat_send_btn);
		// Sending empties the input box.
		assertEquals("", ((EditText) chat.findViewById(R.id.chat_input_text)).getText().toString());
		waitInbox("200001", "按时吃药[emo_0]");
		patientSays("200001", "100001", "好的，谢谢医生");
		AppRun.waitUntil("the reply", () -> screen(chat).contains("好的，谢谢医生"));

		typeText(chat, "明天复查");
		chat.onBackPressed();
		leave(chat);
		Activity back = AppRun.next(HomeActivity.class);
		ListView list2 = (ListView) back.findViewById(R.id.fragment_visit_list);
		// The draft is shown in the row's last-message place, behind the draft prefix.
		AppRun.waitUntil("the draft in the list", () -> AppRun.texts(list2).contains("[草稿]明天复查"));
		tapRow(list2, "芳芳(王芳)");
		ChatActivity again = AppRun.next(ChatActivity.class);
		assertEquals("明天复查", ((EditText) again.findViewById(R.id.chat_input_text)).getText().toString());
	}
}
