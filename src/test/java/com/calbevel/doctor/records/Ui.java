package com.calbevel.doctor.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.net.BaseRequest2;
import com.calbevel.net.ResponseListener;
import com.calbevel.widget.WidgetViewIds;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** What a user and the host do on the records screens: taps on what shows, rows, popups, results. */
final class Ui {

	private Ui() {
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	static View find(View root, String text) {
		return AppRun.first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
	}
	/** The view with the id once it is on screen (tabs of one screen repeat ids). */
	static View shown(Activity a, int id) {
		AppRun.waitUntil("view " + id, () -> AppRun.first(root(a), v -> v.getId() == id) != null);
		return AppRun.first(root(a), v -> v.getId() == id);
	}

	/** Home's patient tab, once its list is in. */
	static ListView patients(HomeActivity home, String name) {
		AppRun.click(home, R.id.home_tab_patient);
		ListView list = (ListView) shown(home, WidgetViewIds.load_list_content);
		waitText(list, name);
		return list;
	}

	/** Logs the seeded doctor in and opens the patient's record hub from the patient list. */
	static PersonalRecordActivity hub(String name) {
		tapRow(patients((HomeActivity) AppRun.login("13800000001", "123456"), name), name);
		return AppRun.next(PersonalRecordActivity.class);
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
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
	}

	static PopupWindow latest() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The content of the shown popup once it matches, laid out at the window's size by the host. */
	static View popup(Predicate<View> p) {
		AppRun.waitUntil("a popup", () -> latest() != null && latest().isShowing() && p.test(latest().getContentView()));
		View content = latest().getContentView();
		DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		content.measure(spec(latest().getWidth(), dm.widthPixels), spec(latest().getHeight(), dm.heightPixels));
		content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
		return content;
	}

	static View popup() {
		return popup(v -> true);
	}

	static void popupClick(int id) {
		popup(v -> v.findViewById(id) != null).findViewById(id).performClick();
	}

	static void popupText(String text) {
		popup(v -> AppRun.texts(v).contains(text));
	}

	/** A message popup closes by itself. */
	static void popupGone() {
		AppRun.waitUntil("the popup to close", () -> !latest().isShowing());
	}

	private static int spec(int size, int screen) {
		return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(screen, size == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The activity the screen started for a result (the app's list holds it too). */
	static Intent started(Activity from) {
		AppRun.waitUntil("a started activity", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return shadowOf(from).getNextStartedActivityForResult().intent;
	}

	static <T extends Activity> T openForResult(Activity from, Class<T> cls) {
		return AppRun.launch(cls, started(from));
	}

	/** The finished screen's result reaches the screen that started it. */
	static void back(Activity to, Activity finished) {
		AppRun.waitUntil("the screen to finish", finished::isFinishing);
		shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Answers a started activity as the system would (the contact picker, the camera). */
	static Intent answer(Activity from, int resultCode, Intent data) {
		Intent started = started(from);
		shadowOf(from).receiveResult(started, resultCode, data);
		return started;
	}

	/** The system fires the app's alarms that have come due (the reminder heartbeat among them). */
	static void heartbeat() {
		for (ShadowAlarmManager.ScheduledAlarm a : AppRun.dueAlarms()) {
			AppRun.alarms().fireAlarm(a);
		}
	}

	/** What another party does on the server (a patient's message through /chat/sendAs). */
	static void post(String path, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("doctor.server") + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			in.readAllBytes();
		}
	}

	/** One of the app's own requests, sent from the screen; its result. */
	static Object call(BaseNetActivity a, BaseRequest2 request) {
		Object[] out = new Object[2];
		a.sendRequest(request, new ResponseListener() {
			@Override
			public void onSuccess(Object result) {
				out[0] = result;
				out[1] = "";
			}

			@Override
			public void onError(int code, String msg) {
				out[1] = code + " " + msg;
			}
		});
		AppRun.waitUntil(request.path(), () -> "".equals(out[1]));
		return out[0];
	}
}
