package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BloodPressureHistoryActivity;
import com.calbevel.doctor.activity.DietHistoryActivity;
import com.calbevel.doctor.activity.FingerBloodAllHistoryActivity;
import com.calbevel.doctor.activity.FingerBloodHistoryDetailActivity;
import com.calbevel.doctor.activity.ImageViewActivity;
import com.calbevel.doctor.activity.MedicineHistoryActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.activity.PersonalRecordCaseActivity;
import com.calbevel.doctor.activity.RecordCaseDetailActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The patient's own data, read from the hub's patient tab: cases, glucose, medicine, diet, blood pressure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HealthDataTest {

	@Test
	public void readEveryKind() {
		startServer();
		// The patient's own app records a fasting reading now.
		get("/debug/glucose?uid=200001&value=6.2&type=" + URLEncoder.encode("早餐前", StandardCharsets.UTF_8)
				+ "&remarks=" + URLEncoder.encode("晨起空腹", StandardCharsets.UTF_8));
		PersonalRecordActivity hub = hub("王芳");
		waitText(root(hub), "2型糖尿病");
		tap(root(hub), hub.getString(R.string.patient_record));
		waitText(root(hub), "姓名：王芳");

		// Case uploads: the list, one case, its photo.
		hub.findViewById(R.id.personal_record_case_view).performClick();
		Activity cases = next(PersonalRecordCaseActivity.class);
		ListView caseList = (ListView) cases.findViewById(R.id.personal_record_list);
		waitText(caseList, hub.getString(R.string.record_case_case_type_sheet));
		tapRow(caseList, hub.getString(R.string.record_case_case_type_recipe));
		Activity caseDetail = next(RecordCaseDetailActivity.class);
		ListView images = (ListView) caseDetail.findViewById(R.id.record_case_detail_list);
		waitText(images, "市第一人民医院");
		images.performItemClick(images.getChildAt(1), 1, 0);
		ImageViewActivity viewer = next(ImageViewActivity.class);
		assertTrue(viewer.getIntent().getStringArrayListExtra("intent.image.viewer.data").get(0).endsWith("c0c0c0.png"));
		// The viewer opens on the tapped image, the list's header row aside.
		waitText(root(viewer), hub.getString(R.string.record_case_case_type_recipe) + "(1/1)");

		// Glucose: today's readings, the server's slot names being the app's (the fasting one
		// first); the day's detail; the days before.
		assertTrue(texts(root(hub)).contains("早餐前\n6.2\n早餐后\n"));
		hub.findViewById(R.id.personal_record_finger_blood_title).performClick();
		waitText(root(next(FingerBloodHistoryDetailActivity.class)), "晨起空腹");
		tap(root(hub), hub.getString(R.string.record_finger_history));
		waitText(root(next(FingerBloodAllHistoryActivity.class)), "晚餐后\n9.4\n");

		tap(root(hub), "所有用药记录");
		waitText(root(next(MedicineHistoryActivity.class)), "阿卡波糖 50.0mg");
		tap(root(hub), hub.getString(R.string.record_diet_record_btn));
		waitText(root(next(DietHistoryActivity.class)), "燕麦粥、鸡蛋、黄瓜");
		tap(root(hub), hub.getString(R.string.record_blood_presure_record_btn));
		waitText(root(next(BloodPressureHistoryActivity.class)), "头晕");
	}
}
