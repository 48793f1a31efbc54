package com.calbevel.doctor.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.MyAccountActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What a user does on the article, collection and Me screens: lists, rows, taps and popups. */
final class Screens {

	private Screens() {
	}

	/** The list with that id once the screen shows it. */
	static ListView list(Activity activity, int id) {
		AppRun.waitUntil("the list", () -> activity.findViewById(id) != null);
		return (ListView) activity.findViewById(id);
	}

	/** Texts of every row the list's adapter holds, headers included. */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(AppRun.texts(list.getAdapter().getView(i, null, list)));
		}
		return sb.toString();
	}

	/** Scrolls the first row showing the text into view, as a user would, and returns it. */
	static View row(ListView list, String text) {
		AppRun.waitUntil("a row showing " + text, () -> list.getAdapter() != null && rows(list).contains(text));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (AppRun.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				list.setSelection(i);
				int position = i;
				AppRun.waitUntil("the row on screen", () -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** A finger tap in the middle of the view. */
	static void tap(View view) {
		View parent = (View) view.getParent();
		float x = view.getLeft() + view.getWidth() / 2f;
		float y = view.getTop() + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppRun.await(100, () -> false);
	}

	/** The content of the popup shown last (confirm, share or result popups). */
	static View popup() {
		AppRun.await(100, () -> false);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	static String loadedUrl(Activity browser) {
		return shadowOf((WebView) browser.findViewById(R.id.browser_view)).getLastLoadedUrl();
	}

	/** The next activity the app started, shown by the host, which keeps its controller to close it again. */
	static <T extends Activity> ActivityController<T> started(Class<T> cls) {
		AppRun.waitUntil("a started activity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** Me, opened from the avatar on Home's message tab, once its rows show. */
	static MyAccountActivity me(Activity home) {
		home.findViewById(R.id.common_title_left).performClick();
		MyAccountActivity me = AppRun.next(MyAccountActivity.class);
		AppRun.waitUntil("Me", () -> me.findViewById(R.id.my_account_hint_setting) != null);
		return me;
	}
}
