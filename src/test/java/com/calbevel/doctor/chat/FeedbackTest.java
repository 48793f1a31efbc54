package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.SettingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback: Settings opens the chat with the support account, the message reaches it, and the answer read there is not unread. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void feedbackGoesToSupport() throws Exception {
		AppRun.login("13800000001", "123456");
		Activity settings = AppRun.launch(SettingActivity.class);
		AppRun.click(settings, R.id.setting_feedback_btn);
		ChatActivity chat = AppRun.next(ChatActivity.class);
		assertEquals("1000001", chat.getIntent().getStringExtra("intent.session.id"));
		typeText(chat, "希望增加夜间模式");
		AppRun.click(chat, R.id.chat_send_btn);
		waitInbox("1000001", "希望增加夜间模式");
		says("1000001", "100001", "收到，谢谢您的建议", new JSONObject().put("msg.content.type", 0));
		AppRun.waitUntil("the answer", () -> screen(chat).contains("收到，谢谢您的建议"));
		chat.onBackPressed();
		assertEquals(0, AppRun.next(HomeActivity.class).getIntent().getIntExtra("intent.home.tab", -1));
		// The answer was read in the open chat: no unread count is left on the conversation.
		assertEquals(0, ConversationManager.getInstance().getUnreadCount("1000001"));
	}
}
