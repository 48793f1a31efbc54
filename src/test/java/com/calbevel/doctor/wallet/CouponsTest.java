/*
 * Opens the coupon package, its rule article and its coupon messages, then gives coupons to
 * patients. A package row opens a patient list, and confirming the question sends the coupon and
 * finishes that screen. The package count reloads on resume. A record hub launched in mode 1 for
 * patient 200002 then binds its send-coupon button once loaded and opens the picker, where one
 * coupon is chosen and handed out. Patient coupon totals are read back after each gift.
 */
package com.calbevel.doctor.wallet;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.launch;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.startServer;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.activity.MessageListActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.activity.MyCouponsActivity;
import com.calbevel.doctor.activity.PersonalRecordActivity;
import com.calbevel.doctor.activity.SelectCouponActivity;
import com.calbevel.doctor.activity.SendHongbaoToPatientActivity;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My coupons and giving one to a patient, from the package and from the record hub. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void packageReadmeMessagesAndHandingOut() {
		MyAccountActivity me = Ui.me(login("13800000001", "123456"));
		click(me, R.id.my_account_hint_coupon);
		MyCouponsActivity coupons = next(MyCouponsActivity.class);
		TextView count = (TextView) coupons.findViewById(R.id.coupons_count);
		// Four coupons are seeded for this doctor.
		waitUntil("the package", () -> "4".contentEquals(count.getText()));
		// A row shows the coupon's name, its number and the start of its expiry line.
		assertTrue(Ui.shown(coupons).contains("20元问诊券\n券号：C10003\n有效期至"));

		click(coupons, R.id.coupons_rule_info);
		// The rule info opens the browser on article 500009.
		assertTrue(next(BrowserActivity.class).getIntent().getStringExtra("browser.url").endsWith("/article/500009"));
		// The title's right button opens the coupon messages.
		coupons.findViewById(WidgetViewIds.common_title_right).performClick();
		MessageListActivity messages = next(MessageListActivity.class);
		waitUntil("the coupon messages", () -> Ui.shown(messages).contains("您收到2张10元问诊券。"));

		// a coupon of the package to the patient tapped (the list has a header row)
		Ui.tapRow(coupons, "20元问诊券");
		SendHongbaoToPatientActivity send = next(SendHongbaoToPatientActivity.class);
		// Patient rows show a nickname followed by the real name in brackets.
		waitUntil("the patients", () -> Ui.find(send.getWindow().getDecorView(), "芳芳(王芳)") != null);
		Ui.tapRow(send, "芳芳(王芳)");
		waitUntil("the question", () -> Ui.popup().contains("确定给芳芳(王芳)发红包吗？"));
		Ui.tap(Ui.popupView(), "发送");
		waitUntil("the coupon given", send::isFinishing);
		assertEquals("发放成功", ShadowToast.getTextOfLatestToast());
		Ui.resume(coupons);
		// Giving one coupon leaves 4 - 1 = 3 in the package.
		waitUntil("the package reloaded", () -> "3".contentEquals(count.getText()));
		// Patient 200001 now holds the coupon just given.
		assertEquals(1, Ui.couponsOf("200001"));

		// from the record hub of a patient in a visit, after the relation check
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalRecordActivity.class);
		// Mode 1 with only a uid, unlike the consult application's mode 2, which also carries an
		// order id.
		intent.putExtra("intent.personal.record.mode", 1);
		intent.putExtra("intent.personal.record.uid", 200002L);
		PersonalRecordActivity record = launch(PersonalRecordActivity.class, intent);
		// its bottom buttons are bound once the record has loaded
		waitUntil("the record", () -> record.findViewById(R.id.personal_record_send_coupon).hasOnClickListeners());
		click(record, R.id.personal_record_send_coupon);
		SelectCouponActivity select = next(SelectCouponActivity.class);
		waitUntil("the coupons to pick", () -> Ui.find(select.getWindow().getDecorView(), "5元商城券") != null);
		// The picker starts with nothing selected.
		assertTrue(Ui.shown(select).contains("尚未选择红包"));
		Ui.tapRow(select, "5元商城券");
		Ui.tapRow(select, "10元问诊券");
		// After both taps exactly one coupon is selected, worth 10.00, so the 10元 coupon is the
		// one held.
		assertTrue(Ui.shown(select).contains("已选1个，共10.00元"));
		Ui.tap(select, "发放");
		waitUntil("the coupon handed out", select::isFinishing);
		// Patient 200002's total is read from the server after the picker finishes.
		assertEquals(2, Ui.couponsOf("200002"));
	}
}
