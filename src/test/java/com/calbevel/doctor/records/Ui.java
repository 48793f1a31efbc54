package com.calbevel.doctor.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.AppRun;
import com.calbevel.net.BaseRequest2;
import com.calbevel.net.ResponseListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the records screens: taps on what shows, rows, popups; and the app's own requests. */
final class Ui {

	private Ui() {
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The view once the screen (or its fragment) has made it. */
	static View view(Activity a, int id) {
		AppRun.waitUntil("view " + id, () -> a.findViewById(id) != null);
		return a.findViewById(id);
	}

	/** The view with the id that is on screen (tabs of one screen may repeat ids). */
	static View shown(Activity a, int id) {
		AppRun.waitUntil("view " + id, () -> shownIn(root(a), id) != null);
		return shownIn(root(a), id);
	}

	private static View shownIn(View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = shownIn(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible text view showing exactly this text, or null. */
	static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the view showing the text, or its nearest clickable parent. */
	static void tap(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("nothing shows " + text + " in\n" + AppRun.texts(root));
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static void waitText(View root, String text) {
		if (!AppRun.await(15000, () -> AppRun.texts(root).contains(text))) {
			throw new AssertionError("timed out waiting for " + text + " in\n" + AppRun.texts(root));
		}
	}

	/** Position of the list row that shows the text. */
	static int row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (find(list.getChildAt(i), text) != null) {
				return list.getFirstVisiblePosition() + i;
			}
		}
		throw new AssertionError("no row shows " + text + " in\n" + AppRun.texts(list));
	}

	static void tapRow(ListView list, String text) {
		int pos = row(list, text);
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
	}

	static void longPressRow(ListView list, String text) {
		int pos = row(list, text);
		AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
		l.onItemLongClick(list, list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
	}

	/** The content of the popup window shown last. */
	static View popup() {
		AppRun.waitUntil("a popup", () -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing();
		});
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = window.getContentView();
		// The host lays the popup's window out at its size; lists in it make their rows then.
		android.util.DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		content.measure(spec(window.getWidth(), dm.widthPixels), spec(window.getHeight(), dm.heightPixels));
		content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
		return content;
	}

	/** Taps the view with this id in the popup that shows it. */
	static void popupClick(int id) {
		AppRun.waitUntil("a popup with " + id, () -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
		});
		popup().findViewById(id).performClick();
	}

	/** Waits until a popup window shows the text. */
	static void popupText(String text) {
		AppRun.waitUntil("a popup showing " + text, () -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing() && AppRun.texts(p.getContentView()).contains(text);
		});
	}

	/** Waits until the popup shown last has closed (a message popup closes by itself). */
	static void popupGone() {
		AppRun.waitUntil("the popup to close", () -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	private static int spec(int size, int screen) {
		return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(screen, size == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Shows the activity the screen started for a result. */
	static <T extends Activity> T openForResult(Activity from, Class<T> cls) {
		AppRun.waitUntil(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		// The same start is in the app's list of started activities.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return AppRun.launch(cls, intent);
	}

	/** The finished screen's result reaches the screen that started it. */
	static void back(Activity to, Activity finished) {
		AppRun.waitUntil("the screen to finish", finished::isFinishing);
		shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Answers the activity the app started for a result, as the system would. */
	static Intent answer(Activity from, int resultCode, Intent data) {
		AppRun.waitUntil("a started activity", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
		Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(from).receiveResult(started, resultCode, data);
		return started;
	}

	/** The system fires the app's alarms that have come due (the reminder heartbeat among them). */
	static void heartbeat() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			if (a.getTriggerAtMs() <= System.currentTimeMillis()) {
				alarms.fireAlarm(a);
			}
		}
	}

	/** A POST on the server, for what other parties do (a patient's message through /chat/sendAs). */
	static String post(String path, String json) {
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("doctor.server") + path).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			try (java.io.InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Sends one of the app's own requests from the screen and waits for its result. */
	static Object call(BaseNetActivity a, BaseRequest2 request) {
		Object[] out = new Object[2];
		a.sendRequest(request, new ResponseListener() {
			@Override
			public void onSuccess(Object result) {
				out[0] = result;
				out[1] = true;
			}

			@Override
			public void onError(int code, String msg) {
				out[0] = new AssertionError(code + " " + msg);
				out[1] = true;
			}
		});
		AppRun.waitUntil(request.path(), () -> out[1] != null);
		if (out[0] instanceof AssertionError) {
			throw (AssertionError) out[0];
		}
		return out[0];
	}
}
