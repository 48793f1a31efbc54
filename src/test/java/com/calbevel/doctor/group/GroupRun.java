package com.calbevel.doctor.group;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.GroupListActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.widget.WidgetViewIds;


import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What the group tests do as the user, as the host and as other people on their own phones. */
final class GroupRun {

	private GroupRun() {
	}

	static String screen(Activity activity) {
		return AppRun.texts(activity.getWindow().getDecorView());
	}

	/** The visible view that shows exactly this text. */
	static View find(View view, String text) {
		return AppRun.first(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
	}

	static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("nothing shows " + text + " in\n" + screen(activity));
		}
		view.performClick();
	}

	/** Taps a text in the popup that shows last; returns what the popup showed. */
	static String tapPopup(String text) {
		AppRun.await(300, () -> false);
		View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		String shown = AppRun.texts(root);
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("the popup shows no " + text + " but\n" + shown);
		}
		view.performClick();
		return shown;
	}

	/** Taps the row of a list that shows the text, once the list shows it. */
	static void tapRow(Activity activity, int listId, String text) {
		ListView list = (ListView) activity.findViewById(listId);
		AppRun.waitUntil(text, () -> AppRun.texts(list).contains(text));
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				int position = list.getPositionForView(list.getChildAt(i));
				list.performItemClick(list.getChildAt(i), position, position);
				return;
			}
		}
	}

	/** The row of a list that shows the text. */
	static View row(Activity activity, int listId, String text) {
		ListView list = (ListView) activity.findViewById(listId);
		AppRun.waitUntil(text, () -> AppRun.texts(list).contains(text));
		for (int i = 0; ; i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
	}

	/** Me -> groups, as the logged-in doctor opens his group list from Home. */
	static Activity myGroups(Activity home) {
		AppRun.click(home, WidgetViewIds.common_title_left);
		Activity me = AppRun.next(MyAccountActivity.class);
		AppRun.waitUntil("my groups", () -> me.findViewById(R.id.my_account_hint_groups) != null);
		AppRun.click(me, R.id.my_account_hint_groups);
		return AppRun.next(GroupListActivity.class);
	}

	/** A finished screen's result handed back to the screen that started it, as the host does. */
	static void back(Activity child, Activity parent, int requestCode) {
		if (!child.isFinishing()) {
			throw new AssertionError(child.getClass().getSimpleName() + " did not close");
		}
		Intent data = shadowOf(child).getResultIntent();
		shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), data);
		AppRun.await(100, () -> false);
	}

	/** Alarms that came due go off, as on a device (the app's reminder heartbeat runs on them). */
	static void fireDueAlarms() {
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (alarm.triggerAtTime <= System.currentTimeMillis()) {
				shadowOf(alarms).fireAlarm(alarm);
			}
		}
	}

	/** A request another user makes from his own phone (a doctor, or a patient with userType 0). */
	static JSONObject as(String account, int userType, String path, JSONObject body) throws Exception {
		JSONObject login = post("/api/v1/account/login", new JSONObject().put("account", account)
				.put("passwd", "e10adc3949ba59abbe56e057f20f883e").put("user_type", userType));
		return post(path, body.put("skey", login.getJSONObject("data").getString("skey")));
	}

	static JSONObject post(String path, JSONObject body) throws Exception {
		return AppRun.post(path, body);
	}

	/** A message someone sends from his own app, to a chat group or to one user. */
	static void message(String from, String to, boolean group, String text) throws Exception {
		post("/chat/sendAs", new JSONObject().put("from", from).put("msg", new JSONObject().put("msgId", from + text.hashCode())
				.put("from", from).put("to", to).put("chatType", group ? "GroupChat" : "Chat").put("type", "TXT")
				.put("body", new JSONObject().put("text", text)).put("attrs", new JSONObject())));
	}
}
