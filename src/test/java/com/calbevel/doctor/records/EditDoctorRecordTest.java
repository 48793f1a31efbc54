package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.EditDoctorRecordActivity;
import com.calbevel.doctor.activity.EditTextActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.net.request.GetDoctorRecordRequest;
import com.calbevel.net.result.DoctorRecordResult;
import com.calbevel.widget.WidgetViewIds;

import java.util.Calendar;

import antistatic.spinnerwheel.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: the doctor edits a patient's record: diagnosis in the text editor, a photo from the camera, saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EditDoctorRecordTest {

	static DoctorRecordResult record(Activity a, String uid) {
		GetDoctorRecordRequest r = new GetDoctorRecordRequest();
		r.query = new GetDoctorRecordRequest.Query();
		r.query.to_uid = uid;
		return (DoctorRecordResult) call((com.calbevel.activity.BaseNetActivity) a, r);
	}

	static PersonalRecordActivity hub(String name) {
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		click(home, R.id.home_tab_patient);
		ListView list = (ListView) view(home, WidgetViewIds.load_list_content);
		waitText(list, name);
		tapRow(list, name);
		return next(PersonalRecordActivity.class);
	}

	@Test
	public void editDiagnosisAndAddPhoto() {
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

		// The first-diagnosis date on the wheels; a day to come is refused.
		edit.findViewById(R.id.edit_record_first_diagnose_time).performClick();
		View picker = popup();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		if (tomorrow.get(Calendar.DAY_OF_YEAR) > 1) {
			((a_2) picker.findViewById(R.id.time_picker_popup_wheel_month)).setCurrentItem(tomorrow.get(Calendar.MONTH));
			((a_2) picker.findViewById(R.id.time_picker_popup_wheel_day)).setCurrentItem(tomorrow.get(Calendar.DATE) - 1);
			tap(picker, edit.getString(R.string.ok));
			assertEquals(edit.getString(R.string.toast_wrong_time), toast());
		}
		((a_2) picker.findViewById(R.id.time_picker_popup_wheel_year)).setCurrentItem(2020 - 1975);
		((a_2) picker.findViewById(R.id.time_picker_popup_wheel_month)).setCurrentItem(2);
		((a_2) picker.findViewById(R.id.time_picker_popup_wheel_day)).setCurrentItem(14);
		tap(picker, edit.getString(R.string.ok));
		waitText(root(edit), "2020-03-15");

		// The add cell of the gallery, then the camera; the system camera writes the shot it was given.
		ViewGroup gallery = (ViewGroup) edit.findViewById(R.id.record_case_gallary);
		gallery.getChildAt(gallery.getChildCount() - 1).performClick();
		tap(popup(), "拍照");
		waitUntil("the camera", () -> shadowOf(edit).peekNextStartedActivityForResult() != null);
		Intent camera = shadowOf(edit).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Device.shoot((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		answer(edit, Activity.RESULT_OK, null);
		waitUntil("the photo in the gallery", () -> gallery.getChildCount() == 3);

		tap(root(edit), edit.getString(R.string.save));
		back(hub, edit);
		waitText(root(hub), "2型糖尿病伴周围神经病变");
		DoctorRecordResult saved = record(hub, "200001");
		assertEquals("2型糖尿病伴周围神经病变", saved.diagnosis);
		assertEquals(2, saved.url_list.length);
		assertTrue(texts(root(hub)).contains("2020.3.15"));
	}
}
