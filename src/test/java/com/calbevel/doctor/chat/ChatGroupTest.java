package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.easemob.chat.EMContactManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J15 group chat: another member's message shows with his name; the doctor's answer reaches the members. */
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
	}
}
