package com.calbevel.doctor.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the chat tests: what other users do through the chat service, and what the doctor does on the chat screen. */
public final class ChatDriver {

	private ChatDriver() {
	}

	/** A POST with a JSON body on the server, as another user's app or the chat service's client would. */
	public static JSONObject post(String path, JSONObject body) throws Exception {
		return AppRun.post(path, body);
	}

	/** Another user (a patient uses another app) writes through the chat service: a text with its attributes. */
	public static JSONObject says(String from, String to, String text, JSONObject attrs) throws Exception {
		JSONObject msg = new JSONObject().put("to", to).put("chatType", to.startsWith("154") ? "GroupChat" : "Chat")
				.put("type", "TXT").put("body", new JSONObject().put("text", text)).put("attrs", attrs);
		return post("/chat/sendAs", new JSONObject().put("from", from).put("msg", msg));
	}

	public static JSONObject patientSays(String patient, String to, String text) throws Exception {
		return says(patient, to, text, new JSONObject().put("msg.content.type", 0));
	}

	/** A user's token with the chat service, as his own app gets it. */
	public static String chatLogin(String uid) throws Exception {
		return post("/chat/login", new JSONObject().put("user", uid).put("password", md5(uid))).getString("token");
	}

	/** The messages the chat service holds for a user, read as his own app would. */
	public static JSONArray inbox(String uid) throws Exception {
		String token = chatLogin(uid);
		return new JSONObject(AppRun.get("/chat/poll?token=" + token + "&after=0")).getJSONArray("messages");
	}

	public static String md5(String s) throws Exception {
		byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new java.math.BigInteger(1, d));
	}

	/** Types into the chat's input field, the cursor staying at the end as it does for a user. */
	public static void typeText(Activity chat, String text) {
		EditText input = (EditText) chat.findViewById(R.id.chat_input_text);
		input.append(text);
		input.setSelection(input.length());
	}

	/** Taps the row of a list that shows the text. */
	public static void tapRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (AppRun.texts(row).contains(text)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row shows " + text + " in\n" + AppRun.texts(list));
	}

	/** A button of the popup showing last (a confirmation), or null while none shows. */
	public static View popupButton(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(id);
	}

	/** Taps a row that handles its own clicks. */
	public static void clickRow(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				list.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no row shows " + text + " in\n" + AppRun.texts(list));
	}

	/**
	 * Lays the screen out once, as one frame would. While the emotion panel is open the chat screen
	 * asks for a new layout on every layout, so the test does not run the looper then.
	 */
	public static void frame(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getWidth(), decor.getHeight());
	}

	/** The session opened the way the app opens it (list taps, patient pages and group pages use these extras). */
	public static ChatActivity openChat(String session, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("intent.session.id", session).putExtra("intent.session.type", type);
		return AppRun.launch(ChatActivity.class, intent);
	}

	public static void waitInbox(String uid, String text) {
		AppRun.waitUntil(uid + " to get " + text, () -> {
			try {
				return inbox(uid).toString().contains(text);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	public static void touch(Activity activity, View view, int action) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
		activity.dispatchTouchEvent(event);
	}

	/** Leaves a screen as the system does after it finishes. */
	public static void leave(Activity activity) {
		new android.app.Instrumentation().callActivityOnPause(activity);
	}

	/** Ends a screen as the system does when it is finished for good. */
	public static void close(Activity activity) {
		android.app.Instrumentation instrumentation = new android.app.Instrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnStop(activity);
		instrumentation.callActivityOnDestroy(activity);
	}

	public static String screen(Activity activity) {
		return AppRun.texts(activity.getWindow().getDecorView());
	}
}
