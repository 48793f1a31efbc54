/*
 * Checks the voice path in both directions. Outgoing: the left button switches to the hold-to-talk
 * button, a touch down starts recording and changes its label, a touch up 1300 ms later sends, and
 * both the row and the inbox carry a length of one second. Incoming: a small AMR clip is posted as
 * the patient, Robolectric's media player is told how long the stored file plays, and tapping the
 * row must start VoicePlayer, mark the message listened and hide the unread dot.
 */
package com.calbevel.doctor.chat;

import static com.calbevel.doctor.chat.ChatDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.voice.VoicePlayer;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Voice: a clip held for over a second is sent with its length; a patient's clip plays on a tap and counts as listened. */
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
		// The test waits for the button to have a width before touching it.
		AppRun.await(300, () -> audio.getWidth() > 0);
		touch(chat, audio, MotionEvent.ACTION_DOWN);
		assertEquals(chat.getString(R.string.chat_input_type_release_to_stop), ((android.widget.TextView) audio).getText().toString());
		// Holding for 1300 ms passes the one-second mark, so the row shows 1" and the inbox body
		// has length 1.
		AppRun.await(1300, () -> false);
		touch(chat, audio, MotionEvent.ACTION_UP);
		AppRun.waitUntil("the voice row", () -> screen(chat).contains("1\""));
		waitInbox("200001", "\"type\":\"VOICE\"");
		assertTrue(inbox("200001").toString().contains("\"length\":1"));

		// The clip is the six-byte AMR file header followed by 100 filler bytes.
		byte[] amr = new byte[6 + 100];
		System.arraycopy("#!AMR\n".getBytes(), 0, amr, 0, 6);
		java.util.Arrays.fill(amr, 6, amr.length, (byte) 0x7C);
		// The body carries the file as Base64 without line breaks, together with a declared length
		// of 2 that the row shows as 2".
		JSONObject msg = new JSONObject().put("to", "100001").put("chatType", "Chat").put("type", "VOICE")
				.put("body", new JSONObject().put("data", android.util.Base64.encodeToString(amr, android.util.Base64.NO_WRAP))
						.put("length", 2).put("filename", "clip.amr"))
				.put("attrs", new JSONObject().put("msg.content.type", 0));
		post("/chat/sendAs", new JSONObject().put("from", "200001").put("msg", msg));
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		AppRun.waitUntil("the patient's clip", () -> AppRun.texts(messages).contains("2\""));
		// The last message of the patient's conversation is the posted clip, and its local URL is
		// the path the media info must be keyed to.
		EMMessage clip = EMChatManager.getInstance().getConversation("200001").getLastMessage();
		// The host's media player is told how long the clip file plays.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((VoiceMessageBody) clip.getBody()).getLocalUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		// The clip is the newest row, so it is the last child.
		View row = messages.getChildAt(messages.getChildCount() - 1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.chat_item_left_voice_unread_icon).getVisibility());
		row.findViewById(R.id.chat_item_left_audio).performClick();
		// isPlaying is read as a static flag on VoicePlayer.
		assertTrue(VoicePlayer.isPlaying);
		assertTrue(clip.isListened());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.chat_item_left_voice_unread_icon).getVisibility());
	}
}
