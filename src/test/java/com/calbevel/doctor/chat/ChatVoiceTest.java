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

/** J15 voice: a clip held for over a second is sent with its length. */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void voiceMessage() throws Exception {
		AppRun.login("13800000001", "123456");
		ChatActivity chat = openChat("200001", 0);
		AppRun.click(chat, R.id.chat_left_btn);
		View audio = chat.findViewById(R.id.chat_input_audio_btn);
		AppRun.await(300, () -> audio.getWidth() > 0);
		touch(chat, audio, MotionEvent.ACTION_DOWN);
		assertEquals(chat.getString(R.string.chat_input_type_release_to_stop), ((android.widget.TextView) audio).getText().toString());
		AppRun.await(1300, () -> false);
		touch(chat, audio, MotionEvent.ACTION_UP);
		AppRun.waitUntil("the voice row", () -> screen(chat).contains("1\""));
		waitInbox("200001", "\"type\":\"VOICE\"");
		assertTrue(inbox("200001").toString().contains("\"length\":1"));
	}
}
