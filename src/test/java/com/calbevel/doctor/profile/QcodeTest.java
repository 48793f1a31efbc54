/*
 * Logs in, opens the add tab's QR card and reads the drawn bitmap back with ZXing, checking that
 * the encoded link carries the doctor's ID 100001 and a secret, and that the card shows name,
 * title and hospital. The image is then cleared and the card shown again, so a second read can
 * only pass on a freshly drawn code, which must carry the same secret. Last, the server is stopped
 * and the card shown once more, and the test waits for the network-timeout toast.
 */
package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import apiserver.ApiServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The doctor's QR card, drawn from the server's secret. */
@RunWith(RobolectricTestRunner.class)
public class QcodeTest extends ProfileScreens {

	/**
	 * Polls until the card's ImageView holds a BitmapDrawable, copies its pixels into an ARGB int
	 * array and decodes that; a bitmap with no readable code makes decode throw, which fails the
	 * test.
	 */
	private static String shownCode(Activity home) throws Exception {
		// The null check matters because the view may not be inflated before the tab shows;
		// requiring a BitmapDrawable means the code has been drawn, not just laid out.
		waitUntil("the QR code", () -> home.findViewById(R.id.qcode_img) != null
				&& ((ImageView) home.findViewById(R.id.qcode_img)).getDrawable() instanceof BitmapDrawable);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.qcode_img)).getDrawable()).getBitmap();
		// One int per pixel, rows packed with the bitmap's width as stride; a 300 by 300 card
		// fills 90000 entries.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		// The card is the code alone on white, as drawn, so it is read as a pure code.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
	}

	@Test
	public void cardShowsDoctorAndEncodesTheKeptSecret() throws Exception {
		Activity home = login("13800000001", "123456");
		click(home, R.id.home_tab_add);
		String secret = shownCode(home);
		// The secret part must be one or more word characters (letters, digits, underscore) and
		// end the link.
		assertTrue(secret, secret.matches("http://doctorapp\\.example/\\?type=3&content=100001&secret=\\w+"));
		assertTrue(texts(home).contains("张伟\n主任医师\n市第一人民医院  内分泌科"));

		// Shown again, the card asks the server again and gets the same secret.
		((ImageView) home.findViewById(R.id.qcode_img)).setImageDrawable(null);
		// Switching tabs and back makes the card fetch again; since the drawable was just cleared,
		// shownCode waits for the new one.
		click(home, R.id.home_tab_message);
		click(home, R.id.home_tab_add);
		assertEquals(secret, shownCode(home));

		// With no server the card's request fails, so the last check is only the toast.
		ApiServer.stop();
		click(home, R.id.home_tab_message);
		click(home, R.id.home_tab_add);
		waitUntil("the failure", () -> "网络访问超时".equals(ShadowToast.getTextOfLatestToast()));
	}
}
