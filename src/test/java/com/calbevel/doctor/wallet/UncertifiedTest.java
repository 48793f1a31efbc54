/*
 * Logs in as the 13800000002 doctor, opens Me, and taps the coupon, scan-QR and purse rows in
 * turn, expecting each tap to bring up CertifySubmitActivity. Me stays the screen that is clicked,
 * so the three checks run in order from the same activity.
 */
package com.calbevel.doctor.wallet;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.startServer;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CertifySubmitActivity;
import com.calbevel.doctor.activity.MyAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A doctor not yet certified is sent to certification instead of his coupons, the scanner and the wallet. */
@RunWith(RobolectricTestRunner.class)
public class UncertifiedTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void couponsScannerAndWalletAskForCertification() {
		// Login gives the home screen, and Ui.me taps its avatar and waits until Me's coupon row
		// is bound.
		MyAccountActivity me = Ui.me(login("13800000002", "123456"));
		click(me, R.id.my_account_hint_coupon);
		next(CertifySubmitActivity.class);
		click(me, R.id.my_account_scan_qrcode);
		next(CertifySubmitActivity.class);
		click(me, R.id.my_account_hint_purse);
		next(CertifySubmitActivity.class);
	}
}
