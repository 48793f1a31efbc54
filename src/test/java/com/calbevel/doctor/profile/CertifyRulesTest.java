/*
 * Logs in an uncertified doctor and checks that the coupon, purse and scan rows, and the consult
 * tab's empty-state button, all start the certification submit screen instead of their own pages.
 * It then reuses CertifyTest.licenceStep to reach the head step and goes back. There it checks
 * that the chosen licence photo still enables confirm. Finally it stops the API server so that the
 * head step's submit shows its failure text.
 */
package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CertifySubmitActivity;
import com.calbevel.doctor.activity.CertifySubmitHeadActivity;
import com.calbevel.doctor.activity.MyAccountActivity;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that send an uncertified doctor to certification, and the steps' own rules. */
@RunWith(RobolectricTestRunner.class)
public class CertifyRulesTest extends ProfileScreens {

	@Test
	public void uncertifiedDoctorIsSentToCertificationWhichKeepsItsPhoto() throws Exception {
		Activity home = login("13800000002", "123456");
		MyAccountActivity me = openMe(home);
		assertEquals(View.VISIBLE, me.findViewById(R.id.my_account_not_auth_label).getVisibility());
		// Every row is clicked in turn, and nextScreen after each click must name the submit
		// screen.
		for (int row : new int[] {R.id.my_account_hint_coupon, R.id.my_account_hint_purse, R.id.my_account_scan_qrcode}) {
			click(me, row);
			assertEquals(".activity.CertifySubmitActivity", nextScreen());
		}
		// The consult tab reads the state through GetAuthInfoRequest.
		click(home, R.id.home_tab_service);
		// The certified block turns GONE only once the state has been read, so the wait keys on it
		// before the not-certified block is checked.
		waitUntil("the state", () -> home.findViewById(R.id.consult_list_certified).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.consult_list_not_certify).getVisibility());
		click(home, R.id.consult_list_empty_certify_btn);
		assertEquals(".activity.CertifySubmitActivity", nextScreen());

		// Back from the head step keeps the licence photo; a failed upload says so.
		CertifySubmitHeadActivity head = CertifyTest.licenceStep(me);
		// Back from the head step starts the first step again, which next then picks up.
		head.onBackPressed();
		CertifySubmitActivity again = next(CertifySubmitActivity.class);
		// licenceStep found confirm disabled before a photo was chosen, so enabled here means the
		// photo was kept.
		assertTrue(again.findViewById(R.id.certify_submit_confirm).isEnabled());
		click(again, R.id.certify_submit_confirm);
		head = next(CertifySubmitHeadActivity.class);
		// With the server stopped, the head step's upload cannot succeed, and the screen must show
		// its failure text.
		ApiServer.stop();
		click(head, R.id.certify_submit_confirm);
		waitFor("提交失败");
	}
}
