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
import org.robolectric.shadows.ShadowToast;

/** Job 3, a patient known only by phone (uid 0): the doctor's record shows, the rest asks to invite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UnregisteredPatientHubTest {

	@Test
	public void inviteFromTheHub() {
		startServer();
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		click(home, R.id.home_tab_patient);
		ListView list = (ListView) view(home, WidgetViewIds.load_list_content);
		waitText(list, "孙丽");
		tapRow(list, "孙丽");
		PersonalRecordActivity hub = next(PersonalRecordActivity.class);
		assertEquals("0", hub.patientUid);
		waitText(root(hub), "糖耐量异常");

		tap(root(hub), hub.getString(R.string.patient_record));
		waitText(root(hub), hub.getString(R.string.remote_monitor_relation_coupon_msg));
		tap(root(hub), hub.getString(R.string.remote_monitor_unregister_btn));
		waitUntil("the invitation", () -> hub.getString(R.string.invite_send_msg).equals(toast()));
		ShadowToast.reset();

		// Visits and coupons wait for the registration: each offers the invitation instead.
		tap(root(hub), hub.getString(R.string.visit));
		popupText(hub.getString(R.string.remote_monitor_unregister_visit_msg));
		popupClick(R.id.confirm_popup_right);
		waitUntil("the invitation", () -> hub.getString(R.string.invite_send_msg).equals(toast()));
		tap(root(hub), hub.getString(R.string.send_hongbao));
		popupText(hub.getString(R.string.remote_monitor_unregister_coupon_msg));
	}
}
