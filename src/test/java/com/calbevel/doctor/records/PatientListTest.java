package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.request.GetPatientRecordsRequest;
import com.calbevel.net.result.PatientRecordsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The patient list, its new-records filter, delete by long press, and the way into the record hub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PatientListTest {

	/** The doctor's patients as the server keeps them. */
	static String names(HomeActivity home) {
		GetPatientRecordsRequest r = new GetPatientRecordsRequest();
		r.query = new GetPatientRecordsRequest.Query();
		StringBuilder sb = new StringBuilder();
		for (PatientRecordsResult.Record p : ((PatientRecordsResult) call(home, r)).record_list) {
			sb.append(p.real_name).append(' ');
		}
		return sb.toString();
	}

	@Test
	public void listFilterDeleteAndOpen() {
		startServer();
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		heartbeat();
		waitUntil("the reminder", () -> AccountManager.getInstance().hasNewRecords());
		ListView list = patients(home, "孙丽");
		assertTrue(texts(list).contains("王芳"));
		assertTrue(texts(list).contains("糖耐量异常"));
		// The row of a patient with new health data shows the new-record hint.
		assertTrue(texts(list).contains("新记录"));

		// The title's right text shows only the patients with new health records.
		tap(root(home), home.getString(R.string.patient_list_title_right_txt1));
		waitUntil("the filter", () -> !texts(list).contains("孙丽"));
		assertTrue(texts(list).contains("王芳"));
		tap(root(home), home.getString(R.string.patient_list_title_right_txt2));
		waitText(list, "孙丽");

		longPressRow(list, "孙丽");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		popupClick(R.id.confirm_popup_right);
		waitUntil("the row removed", () -> !texts(list).contains("孙丽"));
		assertFalse(names(home).contains("孙丽"));

		tapRow(list, "王芳");
		assertEquals("200001", next(PersonalRecordActivity.class).patientUid);
	}
}
