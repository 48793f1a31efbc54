package com.calbevel.doctor.consult;

import static com.calbevel.doctor.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ConsultApplyHistoryActivity;
import com.calbevel.doctor.activity.ConsultApplyListActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultApplyTest {

	/** The first shown view with the id under root (screens repeat ids in headers and empty views). */
	static View shown(View root, int id) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root.getId() == id) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = shown(((ViewGroup) root).getChildAt(i), id);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	static void tap(Activity activity, int id) {
		await(300, () -> false);
		View v = shown(activity.getWindow().getDecorView(), id);
		assertNotNull("nothing shown with " + activity.getResources().getResourceEntryName(id), v);
		v.performClick();
	}

	/** Taps the right (confirm) button of the confirm popup on screen. */
	static void confirm() {
		await(300, () -> false);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.confirm_popup_right).performClick();
	}

	static String screen(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** Home is single-task: an intent for it goes to the running one, as on a device. */
	static void backHome(Activity home) {
		waitUntil("home", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		new Instrumentation().callActivityOnNewIntent(home, intent);
	}

	/** The host destroys a closed screen (as logging out closes Home before the next login). */
	static void close(Activity activity) {
		activity.finish();
		new Instrumentation().callActivityOnDestroy(activity);
	}

	static Activity home;

	static ConsultApplyListActivity openApplyList() {
		if (home != null) {
			close(home);
		}
		home = login("13800000001", "123456");
		click(home, R.id.home_tab_service);
		tap(home, R.id.consult_list_header_appointment);
		ConsultApplyListActivity list = next(ConsultApplyListActivity.class);
		waitUntil("the applications", () -> screen(list).contains("刘强"));
		return list;
	}

	/**
	 * One method: the app's application object starts its work thread once per JVM, so each
	 * class runs its cases in sequence.
	 */
	@Test
	public void consultApplications() {
		startServer();
		ConsultApplyListActivity list = openApplyList();
		assertTrue(screen(list), screen(list).contains("病情描述：最近空腹血糖偏高"));
		assertFalse(screen(list).contains("脚麻"));

		// Expired applications have their own list.
		tap(list, R.id.consult_apply_header_history);
		Activity history = next(ConsultApplyHistoryActivity.class);
		waitUntil("the expired application", () -> screen(history).contains("病情描述：脚麻是不是并发症？"));

		// A tap opens the patient's record hub, which agrees to the application.
		((ListView) list.findViewById(R.id.consult_apply_list)).performItemClick(null, 1, 0);
		PersonalRecordActivity record = next(PersonalRecordActivity.class);
		// its buttons are bound once the record has loaded
		waitUntil("the record", () -> record.findViewById(R.id.consult_apply_agree).hasOnClickListeners());
		tap(record, R.id.consult_apply_agree);
		confirm();
		waitUntil("the record hub to close", record::isFinishing);
		shadowOf(list).receiveResult(record.getIntent(), shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
		assertFalse(screen(list).contains("刘强"));
		// Back goes to the consult tab, where the server's new consult group is listed.
		list.onBackPressed();
		backHome(home);
		waitUntil("the new consult", () -> screen(home).contains("最近空腹血糖偏高"));

		// On a fresh server: one list refuses; the other, still showing it, cannot agree any more.
		startServer();
		ConsultApplyListActivity first = openApplyList();
		ConsultApplyListActivity second = launch(ConsultApplyListActivity.class);
		waitUntil("the second list", () -> screen(second).contains("刘强"));
		tap(second, R.id.consult_apply_refuse);
		confirm();
		waitUntil("the refusal", () -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen(second).contains("刘强"));
		tap(first, R.id.consult_apply_agree);
		confirm();
		waitUntil("the agreement to fail", () -> "操作失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen(first).contains("刘强"));
	}
}
