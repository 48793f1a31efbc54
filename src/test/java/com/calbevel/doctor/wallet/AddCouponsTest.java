/*
 * Adds coupons from the package screen against the test server. The scanner reads codes fed
 * through AppRun.camera: a valid link adds its coupon, the same code read again is refused without
 * a new request, and plain text is not recognised. Typing adds a coupon once twelve characters are
 * in, and a repeat is refused locally while the server refuses unknown and expired codes. The
 * count carries from the scanner to the typing screen, and the package reloads on resume with both
 * new coupons.
 */
package com.calbevel.doctor.wallet;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.startServer;
import static com.calbevel.doctor.AppRun.type;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import android.widget.TextView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AddCouponDetailActivity;
import com.calbevel.doctor.activity.AddCouponsActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.activity.MyCouponsActivity;
import com.calbevel.doctor.activity.QCodeCaptureActivity;
import com.calbevel.widget.WidgetViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Adding coupons by scanning their QR code with the stand-in camera, and by typing the code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddCouponsTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void scanAndTypeCodes() throws Exception {
		MyAccountActivity me = Ui.me(login("13800000001", "123456"));
		click(me, R.id.my_account_hint_coupon);
		MyCouponsActivity coupons = next(MyCouponsActivity.class);
		TextView count = (TextView) coupons.findViewById(R.id.coupons_count);
		// The seeded package holds four coupons.
		waitUntil("the package", () -> "4".contentEquals(count.getText()));

		// The code is a link whose content parameter carries the coupon number that the detail
		// screen shows later.
		AppRun.camera("http://www.doctorapp.example/coupon?type=1&content=C20001000001");
		Ui.tap(coupons, "添加红包");
		QCodeCaptureActivity scanner = next(QCodeCaptureActivity.class);
		// the host creates the preview surface
		scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
		TextView scanned = (TextView) scanner.findViewById(R.id.capture_coupons_count);
		// The scanned count reaches 1 only after the server accepts the coupon.
		waitUntil("the scanned coupon added", () -> "1".contentEquals(scanned.getText()) && Ui.popup().contains("添加成功"));
		// the preview restarts on the same code: refused here, not sent again
		waitUntil("the code seen again", () -> Ui.popup().contains("该红包已添加过"));
		// Text that is not a coupon link is refused before any request.
		AppRun.camera("not a coupon");
		waitUntil("a code that is no link", () -> Ui.popup().contains("无法识别的红包"));
		click(scanner, R.id.capture_coupons_layout);
		assertTrue(Ui.shown(next(AddCouponDetailActivity.class)).contains("10元问诊券\n券号：C20001000001"));

		Ui.tap(scanner, "添加红包");
		// The scanner is paused as the host would pause it when the typing screen covers it.
		Ui.pause(scanner);
		AddCouponsActivity add = next(AddCouponsActivity.class);
		TextView added = (TextView) add.findViewById(R.id.add_coupons_count);
		// The typing screen starts from the scanner's count of one.
		assertEquals("1", added.getText().toString());
		type(add, R.id.add_coupons_txt, "C2000200");
		// Eight characters are too few, so confirm stays disabled.
		assertFalse(add.findViewById(R.id.add_coupons_btn).isEnabled());
		type(add, R.id.add_coupons_txt, "C20002000002");
		// The field groups the twelve characters in fours, giving C200 0200 0002.
		assertEquals("C200 0200 0002", ((TextView) add.findViewById(R.id.add_coupons_txt)).getText().toString());
		Ui.tap(add, "确定");
		waitUntil("the typed coupon added", () -> "2".contentEquals(added.getText()) && Ui.popup().contains("添加成功"));
		type(add, R.id.add_coupons_txt, "C20002000002");
		Ui.tap(add, "确定");
		waitUntil("the code typed again refused here", () -> Ui.popup().contains("该红包已添加过"));
		// This code passes the local check, so the refusal comes from the server.
		type(add, R.id.add_coupons_txt, "C20050000050");
		Ui.tap(add, "确定");
		waitUntil("the server's refusal", () -> Ui.popup().contains("优惠码不存在"));
		type(add, R.id.add_coupons_txt, "C20099000099");
		Ui.tap(add, "确定");
		waitUntil("the server's refusal", () -> Ui.popup().contains("该优惠码已过期"));
		// The title's right button returns to the scanner.
		add.findViewById(WidgetViewIds.common_title_right).performClick();
		Ui.pause(next(QCodeCaptureActivity.class));

		// back in the package: both coupons are on the server, and typing is now the way to add
		Ui.resume(coupons);
		// Four seeded coupons plus the two added make six.
		waitUntil("the package reloaded", () -> "6".contentEquals(count.getText()));
		Ui.tap(coupons, "添加红包");
		next(AddCouponsActivity.class);
	}
}
