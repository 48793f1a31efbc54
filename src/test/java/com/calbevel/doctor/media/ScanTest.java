package com.calbevel.doctor.media;

import static com.calbevel.doctor.media.Screens.loadedUrl;
import static com.calbevel.doctor.media.Screens.me;
import static com.calbevel.doctor.media.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.TextView;

import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.doctor.activity.QCodeCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What Me's scanner does with the text of a decoded code. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/** The decoder's result for the text, handed to the scanner's handler as the decode thread does. */
	static void decoded(QCodeCaptureActivity scanner, String text) {
		Message.obtain(scanner.getHandler(), R.id.decode_succeeded, new Result(text, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
	}

	static String shown() {
		return AppRun.texts(popup()).trim();
	}

	@Test
	public void couponArticleAndOtherCodesAreHandled() {
		AppRun.startServer();
		Activity home = AppRun.login("13800000001", "123456");
		Activity me = me(home);
		assertTrue(AppRun.texts(me.findViewById(R.id.my_account_hint_coupon)).contains("4"));
		AppRun.click(me, R.id.my_account_scan_qrcode);
		QCodeCaptureActivity scanner = AppRun.next(QCodeCaptureActivity.class);
		// The host creates the camera preview surface.
		AppRun.surface((SurfaceView) scanner.findViewById(R.id.preview_view));

		decoded(scanner, "http://w2.doctorapp.example/coupon?type=1&content=C20001000001");
		AppRun.waitUntil("the coupon added", () -> shown().equals("添加成功"));
		assertEquals("1", ((TextView) scanner.findViewById(R.id.capture_coupons_count)).getText().toString());
		// The server keeps it: Me counts five coupons now.
		me.finish();
		assertTrue(AppRun.texts(me(home).findViewById(R.id.my_account_hint_coupon)).contains("5"));

		// The same code again is refused on the phone; text that is no link is not recognised.
		decoded(scanner, "http://w2.doctorapp.example/coupon?type=1&content=C20001000001");
		AppRun.waitUntil("the refusal", () -> shown().equals("该红包已添加过"));
		decoded(scanner, "C20002000002");
		AppRun.waitUntil("unknown", () -> shown().equals("无法识别的红包"));

		decoded(scanner, "http://w2.doctorapp.example/tweet?type=2&content=500002");
		BrowserActivity article = AppRun.next(BrowserActivity.class);
		assertEquals("500002", article.getIntent().getStringExtra("message.article.tid"));
		AppRun.waitUntil("the article", () -> loadedUrl(article) != null && loadedUrl(article).endsWith("/article/500002"));

		decoded(scanner, "https://www.example.org/page?id=7");
		assertEquals("https://www.example.org/page?id=7", loadedUrl(AppRun.next(BrowserActivity.class)));
	}
}
