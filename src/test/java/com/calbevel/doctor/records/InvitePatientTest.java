/*
 * Logs in, opens the add tab's phone invite form and checks that a partial number keeps the button
 * disabled. A patient is invited, then invited again to get the already-invited popup, and last
 * the form is filled from the device's contacts through the picker. The server's patient list must
 * then hold both names. The contacts provider is served by Device from the start, so the picker
 * reads its contact.
 */
package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.calbevel.doctor.Device;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ContactPickerActivity;
import com.calbevel.doctor.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inviting a patient by phone and name, or from the device's contacts. */
@RunWith(RobolectricTestRunner.class)
public class InvitePatientTest {

	/**
	 * Reads the shown text of a TextView by id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fills phone and name, then taps add; the popup checks follow in the caller.
	 */
	private static void add(HomeActivity home, String phone, String name) {
		type(home, R.id.add_cell_phone, phone);
		type(home, R.id.add_patient_name, name);
		click(home, R.id.add_btn);
	}

	@Test
	public void invitePatients() {
		Robolectric.setupContentProvider(Device.class, ContactsContract.AUTHORITY);
		startServer();
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		click(home, R.id.home_tab_add);
		tap(root(home), home.getString(R.string.home_tab_add_phone));
		shown(home, R.id.add_cell_phone);
		type(home, R.id.add_cell_phone, "1370000");
		// Seven digits are not a full number, so add stays disabled.
		assertFalse(home.findViewById(R.id.add_btn).isEnabled());

		add(home, "13700000002", "周红");
		popupText(home.getString(R.string.invite_patient_success));
		popupGone();
		// A successful invite clears the phone box.
		assertEquals("", text(home, R.id.add_cell_phone));

		// 206: invited before; the inputs stay.
		add(home, "13700000002", "周红");
		popupText(home.getString(R.string.invite_patient_hasinvited_hint));
		tap(popup(), home.getString(R.string.all_right));
		// After the already-invited answer the phone box keeps its number.
		assertEquals("13700000002", text(home, R.id.add_cell_phone));

		// The system's contact picker answers; the number is cut to its last 11 digits; 207 (registered) counts as done.
		click(home, R.id.pick_contact_person);
		// The picker intent home started is run as a real ContactPickerActivity, answered with
		// Device's contact, and its result handed back to home by hand.
		Intent started = started(home);
		Activity picker = launch(ContactPickerActivity.class, started);
		answer(picker, Activity.RESULT_OK, new Intent().setData(Device.CONTACT));
		shadowOf(home).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("13900000004", text(home, R.id.add_cell_phone));
		assertEquals("赵磊", text(home, R.id.add_patient_name));
		click(home, R.id.add_btn);
		popupText(home.getString(R.string.invite_patient_success));
		// Read from the server, not the screen, so both invites must have been stored.
		String all = PatientListTest.names(home);
		assertTrue(all, all.contains("周红") && all.contains("赵磊"));
	}
}
