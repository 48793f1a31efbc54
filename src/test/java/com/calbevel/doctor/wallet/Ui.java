package com.calbevel.doctor.wallet;

import static com.calbevel.doctor.AppRun.first;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.texts;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetUserInfoData;
import com.calbevel.widget.WidgetViewIds;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/** What the coupon, red-packet and wallet tests do on top of AppRun: taps by text, popups, the host's pause and resume. */
final class Ui {

	private Ui() {
	}

	/** Home's avatar opens Me; waits until its rows are bound. */
	static MyAccountActivity me(Activity home) {
		home.findViewById(WidgetViewIds.common_title_left_img).performClick();
		MyAccountActivity me = next(MyAccountActivity.class);
		waitUntil("the account rows", () -> me.findViewById(R.id.my_account_hint_coupon) != null);
		return me;
	}

	static String shown(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The visible view under root that shows the text. */
	static View find(View root, String text) {
		return first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
	}

	/** Taps what shows the text, as a user can: the view or the one around it that takes the tap, visible and enabled. */
	static void tap(View root, String text) {
		View view = find(root, text);
		assertNotNull("nothing shows " + text, view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		assertTrue(text + " is disabled", view.isEnabled());
		view.performClick();
	}

	static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Taps a button that shows the same word as another view, by its id: enabled, as a user can. */
	static void press(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(view.isEnabled());
		view.performClick();
	}

	/** Taps the list row that shows the text. */
	static void tapRow(Activity activity, String text) {
		View row = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no row shows " + text, row);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	/** The texts of the last popup shown. */
	static String popup() {
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return window == null ? "" : texts(window.getContentView());
	}

	static View popupView() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The host pauses a screen that another one covers... */
	static void pause(Activity activity) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
	}

	/** ...and resumes it when it shows again. */
	static void resume(Activity activity) {
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
	}

	/** A user's coupon count on the server, through the app's own profile request. */
	static int couponsOf(String uid) {
		GetUserInfoData query = new GetUserInfoData();
		query.to_uid = uid;
		int[] count = {-1};
		RequestManager.getInstance().getUserInfo(query, (request, code, message, response) -> count[0] = ((AccountInfo) response.data).coupons_num);
		waitUntil("the coupons of " + uid, () -> count[0] >= 0);
		return count[0];
	}
}
