package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;

import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.net.request.GetVisitHistoryListRequest;
import com.calbevel.net.result.VisitHistoryListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the hub's toggle stops an open visit; the server lists it among the closed ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VisitStopFromHubTest {

	@Test
	public void stopFromTheToggle() {
		startServer();
		PersonalRecordActivity hub = EditDoctorRecordTest.hub("刘强");
		waitText(root(hub), "13900000002");
		tap(root(hub), hub.getString(R.string.visit));
		popupText(hub.getString(R.string.personal_record_open_visit_hint));
		View toggle = popup();
		toggle.findViewById(R.id.personal_record_visit_switch).performClick();
		popupText("确定结束与");
		popupClick(R.id.confirm_popup_right);
		waitUntil("the visit stopped", () -> hub.getString(R.string.toast_stop_visit_success).equals(toast()));
		waitText(toggle, hub.getString(R.string.personal_record_close_visit_hint));

		GetVisitHistoryListRequest r = new GetVisitHistoryListRequest();
		r.query = new GetVisitHistoryListRequest.Query();
		StringBuilder names = new StringBuilder();
		for (VisitHistoryListResult.Visit v : ((VisitHistoryListResult) call(hub, r)).visit_list) {
			names.append(v.group_id).append(' ');
		}
		assertTrue(names.toString(), names.toString().contains("400005"));
	}
}
