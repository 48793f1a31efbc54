package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.PersonalRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3, mode 2: the hub opened on a consult application refuses it; a settled one can't be agreed to. */
@RunWith(RobolectricTestRunner.class)
public class ConsultApplyHubTest {

	/** The hub as the application list opens it for the seeded pending order of patient 200002. */
	private static PersonalRecordActivity openApplication() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalRecordActivity.class);
		intent.putExtra("intent.personal.record.mode", 2);
		intent.putExtra("intent.personal.record.from", 1);
		intent.putExtra("intent.personal.record.uid", 200002L);
		intent.putExtra("intent.personal.record.orderid", "300001");
		PersonalRecordActivity hub = launch(PersonalRecordActivity.class, intent);
		// The bottom bar follows the mode once the tab's data is in (either tab may open first).
		waitText(root(hub), "刘强");
		return hub;
	}

	@Test
	public void refuseThenAgreeFails() {
		startServer();
		login("13800000001", "123456");
		PersonalRecordActivity hub = openApplication();
		assertFalse(hub.findViewById(R.id.personal_record_visit_action).isShown());
		assertTrue(hub.findViewById(R.id.consult_apply_btns).isShown());
		tap(root(hub), hub.getString(R.string.popup_refuse_consult_confirm));
		popupClick(R.id.confirm_popup_right);
		waitUntil("the hub to close", hub::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
		assertEquals("300001", shadowOf(hub).getResultIntent().getStringExtra("item.position"));

		// Refused already: agreeing now fails with the app's own message and the hub stays.
		PersonalRecordActivity again = openApplication();
		tap(root(again), again.getString(R.string.popup_agree_consult_confirm));
		popupClick(R.id.confirm_popup_right);
		waitUntil("the failure", () -> again.getString(R.string.toast_apply_agree_fail).equals(toast()));
		assertFalse(again.isFinishing());
	}
}
