/*
 * Edits a patient's doctor record from the hub: the diagnosis goes out to the text editor and
 * comes back, the first-diagnosis date is set on a three-wheel popup, and a camera photo joins the
 * gallery. After saving, the hub shows the new values and the record read back from the server
 * holds them. Each screen opened with openForResult is closed with back before its caller is
 * checked again. MediaStore is served by Device from the start, so the camera's output URI
 * resolves there.
 */
package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.Device;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.EditDoctorRecordActivity;
import com.calbevel.doctor.activity.EditTextActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.net.request.GetDoctorRecordRequest;
import com.calbevel.net.result.DoctorRecordResult;

import java.util.Calendar;

import antistatic.spinnerwheel.AbstractWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The doctor edits a patient's record: diagnosis in the text editor, date on the wheels, a photo from the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EditDoctorRecordTest {

	/**
	 * Asks the server for the record of the patient with this uid; the cast expects call to answer
	 * this request with a DoctorRecordResult.
	 */
	static DoctorRecordResult record(BaseNetActivity a, String uid) {
		GetDoctorRecordRequest r = new GetDoctorRecordRequest();
		r.query = new GetDoctorRecordRequest.Query();
		r.query.to_uid = uid;
		return (DoctorRecordResult) call(a, r);
	}

	/**
	 * Sets a wheel by zero-based item index, so callers turn a date into indexes first.
	 */
	static void wheel(View picker, int id, int item) {
		((AbstractWheel) picker.findViewById(id)).setCurrentItem(item);
	}

	@Test
	public void editDiagnosisDateAndPhoto() throws Exception {
		// Must precede the editor, so the image URI the app creates for the camera resolves to
		// Device.
		Robolectric.setupContentProvider(Device.class, MediaStore.AUTHORITY);
		startServer();
		PersonalRecordActivity hub = hub("王芳");
		waitText(root(hub), "2型糖尿病");
		tap(root(hub), hub.getString(R.string.doc_detail_title_right));
		EditDoctorRecordActivity edit = openForResult(hub, EditDoctorRecordActivity.class);
		assertTrue(texts(root(edit)).contains(hub.getString(R.string.edit_medical_case)));

		tap(root(edit), "2型糖尿病");
		EditTextActivity text = openForResult(edit, EditTextActivity.class);
		type(text, R.id.edit_text, "2型糖尿病伴周围神经病变");
		tap(root(text), text.getString(R.string.save));
		back(edit, text);
		waitText(root(edit), "2型糖尿病伴周围神经病变");

		// The wheels open on the record's date, its year too: confirmed unchanged, the date stays.
		TextView date = (TextView) edit.findViewById(R.id.edit_record_first_diagnose_time);
		// Kept to prove that confirming the wheels untouched leaves the date as recorded.
		String recorded = date.getText().toString();
		date.performClick();
		tap(popup(), edit.getString(R.string.ok));
		// The wrong-time toast must not appear when the recorded date is confirmed.
		assertNotEquals(edit.getString(R.string.toast_wrong_time), toast());
		assertEquals(recorded, date.getText().toString());

		// A day to come is refused (unless tomorrow is next year, which the wheels don't offer).
		date.performClick();
		View picker = popup();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// On Dec 31 tomorrow is day 1 of the next year, which the year wheel doesn't hold, so the
		// future-date check is skipped then.
		if (tomorrow.get(Calendar.DAY_OF_YEAR) > 1) {
			// Year index is year minus 1975 (2025 gives 50); Calendar's month is already
			// zero-based; the day index is the date minus 1.
			wheel(picker, R.id.time_picker_popup_wheel_year, tomorrow.get(Calendar.YEAR) - 1975);
			wheel(picker, R.id.time_picker_popup_wheel_month, tomorrow.get(Calendar.MONTH));
			wheel(picker, R.id.time_picker_popup_wheel_day, tomorrow.get(Calendar.DATE) - 1);
			tap(picker, edit.getString(R.string.ok));
			assertEquals(edit.getString(R.string.toast_wrong_time), toast());
		}
		// Index 45 is 2020, month index 2 is March, day index 14 is the 15th, giving 2020-03-15.
		wheel(picker, R.id.time_picker_popup_wheel_year, 2020 - 1975);
		wheel(picker, R.id.time_picker_popup_wheel_month, 2);
		wheel(picker, R.id.time_picker_popup_wheel_day, 14);
		tap(picker, edit.getString(R.string.ok));
		waitText(root(edit), "2020-03-15");

		// The gallery's add cell, then the camera: the system camera writes where it was told.
		ViewGroup gallery = (ViewGroup) edit.findViewById(R.id.record_case_gallary);
		// The gallery's last child is the add cell.
		gallery.getChildAt(gallery.getChildCount() - 1).performClick();
		tap(popup(), "拍照");
		waitUntil("the camera", () -> shadowOf(edit).peekNextStartedActivityForResult() != null);
		Intent camera = shadowOf(edit).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The photo is written under the row id taken from the EXTRA_OUTPUT URI the app passed,
		// then the camera answers OK with no data.
		Device.shoot(ContentUris.parseId((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
		answer(edit, Activity.RESULT_OK, null);
		// Three cells: two photos plus the add cell, matching the two URLs saved below.
		assertEquals(3, gallery.getChildCount());

		tap(root(edit), edit.getString(R.string.save));
		back(hub, edit);
		waitText(root(hub), "2型糖尿病伴周围神经病变");
		// The hub shows the same date unpadded, as 2020.3.15.
		assertTrue(texts(root(hub)).contains("2020.3.15"));
		DoctorRecordResult saved = record(hub, "200001");
		assertEquals("2型糖尿病伴周围神经病变", saved.diagnosis);
		assertEquals(2, saved.url_list.length);
	}
}
