package com.calbevel.doctor.records;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.records.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.HomeActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.activity.SelectCouponActivity;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The record hub from the patient list (its two tabs, its bar and menu, a patient known only by
 * phone) and on a consult application (mode 2: refused; a settled one can't be agreed to).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecordHubTest {

	/** The hub as the application list opens it for the seeded pending order of patient 200002. */
	static PersonalRecordActivity application() {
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
	public void hubModes() {
		startServer();
		HomeActivity home = (HomeActivity) login("13800000001", "123456");
		ListView list = patients(home, "孙丽");
		// Uid 0: the doctor's record shows; the patient's tab, visits and coupons ask to invite.
		tapRow(list, "孙丽");
		PersonalRecordActivity phone = next(PersonalRecordActivity.class);
		waitText(root(phone), "糖耐量异常");
		tap(root(phone), phone.getString(R.string.patient_record));
		waitText(root(phone), phone.getString(R.string.remote_monitor_relation_coupon_msg));
		tap(root(phone), phone.getString(R.string.remote_monitor_unregister_btn));
		waitUntil("the invitation", () -> phone.getString(R.string.invite_send_msg).equals(toast()));
		ShadowToast.reset();
		tap(root(phone), phone.getString(R.string.visit));
		popupText(phone.getString(R.string.remote_monitor_unregister_visit_msg));
		popupClick(R.id.confirm_popup_right);
		waitUntil("the invitation", () -> phone.getString(R.string.invite_send_msg).equals(toast()));
		tap(root(phone), phone.getString(R.string.send_hongbao));
		popupText(phone.getString(R.string.remote_monitor_unregister_coupon_msg));

		// 王芳's consult is open: the bar goes to its chat and sends coupons.
		GroupInfoManager groups = GroupInfoManager.getInstance();
		waitUntil("the groups", () -> groups.isConsultActive(groups.getConsultGroupIdByPatient("200001")));
		tapRow(list, "王芳");
		PersonalRecordActivity hub = next(PersonalRecordActivity.class);
		waitText(root(hub), "2型糖尿病");
		tap(root(hub), hub.getString(R.string.remote_jump_to_consult));
		assertEquals(3, next(ChatActivity.class).getIntent().getIntExtra("intent.session.type", 0));
		tap(root(hub), hub.getString(R.string.send_hongbao));
		assertEquals("200001", next(SelectCouponActivity.class).getIntent().getStringExtra("intent.to.uid"));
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

		PersonalRecordActivity apply = application();
		assertFalse(apply.findViewById(R.id.personal_record_visit_action).isShown());
		tap(root(apply), apply.getString(R.string.popup_refuse_consult_confirm));
		popupClick(R.id.confirm_popup_right);
		waitUntil("the hub to close", apply::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		assertEquals("300001", shadowOf(apply).getResultIntent().getStringExtra("item.position"));
		PersonalRecordActivity again = application();
		tap(root(again), again.getString(R.string.popup_agree_consult_confirm));
		popupClick(R.id.confirm_popup_right);
		waitUntil("the failure", () -> again.getString(R.string.toast_apply_agree_fail).equals(toast()));
		assertFalse(again.isFinishing());
	}
}
