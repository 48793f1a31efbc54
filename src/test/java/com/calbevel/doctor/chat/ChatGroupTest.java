package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Group, visit and consult chats: another member's message shows with his name; the doctor's messages reach the members, marked 3 in a visit and 4 in a consult. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void groupChat() throws Exception {
		AppRun.login("13800000001", "123456");
		ChatActivity chat = openChat("15400001", 1);
		says("100003", "15400001", "周三几点？", new JSONObject().put("msg.content.type", 0).put("nick_name", "王强"));
		AppRun.waitUntil("the member's message", () -> screen(chat).contains("周三几点？") && screen(chat).contains("王强"));
		typeText(chat, "下午两点");
		AppRun.click(chat, R.id.chat_send_btn);
		waitInbox("100003", "下午两点");

		ChatActivity visit = openChat("15400005", 2);
		assertTrue(screen(visit).contains(visit.getString(R.string.remote_close_visit)));
		sendOnceAllowed(visit, "血压控制得不错");
		waitInbox("200002", "\"msg.content.monitor\":3");
		ChatActivity consult = openChat("15400003", 3);
		sendOnceAllowed(consult, "餐后血糖要复测");
		waitInbox("200001", "\"msg.content.monitor\":4");
	}

	/** Visit and consult chats allow sending once their group is known again; until then the text stays in the field. */
	static void sendOnceAllowed(ChatActivity chat, String text) {
		typeText(chat, text);
		EditText input = (EditText) chat.findViewById(R.id.chat_input_text);
		AppRun.waitUntil("the message sent", () -> {
			AppRun.click(chat, R.id.chat_send_btn);
			return input.length() == 0;
		});
	}
}
