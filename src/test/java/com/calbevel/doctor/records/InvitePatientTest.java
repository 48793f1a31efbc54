package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.ContactPickerActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.net.request.GetPatientRecordsRequest;
import com.calbevel.net.result.PatientRecordsResult;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
/** Job 2: inviting a patient by phone and name, or from the device's contacts. */
public class InvitePatientTest {

	@Before
	public void server() {
		startServer();
	}

	/** The device's contacts: one person with two numbers, the last one with a country code. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
				c.addRow(new Object[] {"010 1234"});
				c.addRow(new Object[] {"+86 139 0000 0004"});
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
			c.addRow(new Object[] {"7", "赵 磊"});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	private static void typeAndAdd(HomeActivity home, String phone, String name) {
		type(home, R.id.add_cell_phone, phone);
		type(home, R.id.add_patient_name, name);
		assertTrue(home.findViewById(R.id.add_btn).isEnabled());
		click(home, R.id.add_btn);
	}

	@Test
	public void invitePatients() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		click(home, R.id.home_tab_add);
		tap(root(home), home.getString(R.string.home_tab_add_phone));
		view(home, R.id.add_cell_phone);
		type(home, R.id.add_cell_phone, "1370000");
		assertFalse(home.findViewById(R.id.add_btn).isEnabled());

		typeAndAdd(home, "13700000002", "周红");
		popupText(home.getString(R.string.invite_patient_success));
		popupGone();
		assertEquals("", ((android.widget.TextView) home.findViewById(R.id.add_cell_phone)).getText().toString());

		// 206: invited before; the inputs stay.
		typeAndAdd(home, "13700000002", "周红");
		popupText(home.getString(R.string.invite_patient_hasinvited_hint));
		tap(popup(), home.getString(R.string.all_right));
		assertEquals("13700000002", ((android.widget.TextView) home.findViewById(R.id.add_cell_phone)).getText().toString());

		// From the contacts: the picked number is cut to its last 11 digits; 207 (registered) counts as done.
		click(home, R.id.pick_contact_person);
		Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
		Activity picker = launch(ContactPickerActivity.class, started);
		answer(picker, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertTrue(picker.isFinishing());
		shadowOf(home).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("13900000004", ((android.widget.TextView) home.findViewById(R.id.add_cell_phone)).getText().toString());
		assertEquals("赵磊", ((android.widget.TextView) home.findViewById(R.id.add_patient_name)).getText().toString());
		click(home, R.id.add_btn);
		popupText(home.getString(R.string.invite_patient_success));
		String all = PatientListTest.names(home);
		assertTrue(all, all.contains("周红") && all.contains("赵磊"));
	}
}
