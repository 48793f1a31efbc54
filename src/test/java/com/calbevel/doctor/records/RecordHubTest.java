package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: the record hub from the patient list, its two tabs and its menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecordHubTest {

	@Test
	public void hubTabsAndMenu() {
		startServer();
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		click(home, R.id.home_tab_patient);
		ListView list = (ListView) view(home, WidgetViewIds.load_list_content);
		waitText(list, "王芳");
		tapRow(list, "王芳");
		PersonalRecordActivity hub = next(PersonalRecordActivity.class);
		// The doctor's record with its courses, then the patient's own data.
		waitText(root(hub), "2型糖尿病");
		assertTrue(texts(root(hub)).contains("复诊，空腹血糖7.2，继续原方案。"));
		tap(root(hub), hub.getString(R.string.patient_record));
		waitText(root(hub), "姓名：王芳");
		assertTrue(texts(root(hub)).contains("二甲双胍"));
		assertTrue(texts(root(hub)).contains("135/85 mmHg"));

		// More: delete the patient, back to the patient list.
		hub.findViewById(R.id.load_list_title).findViewById(WidgetViewIds.common_title_right).performClick();
		tap(popup(), "删除患者");
		popupClick(R.id.confirm_popup_right);
		HomeActivity back = next(HomeActivity.class);
		assertTrue(hub.isFinishing());
		assertFalse(PatientListTest.names(back).contains("王芳"));
	}
}
