package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me hub shows the doctor's own info from the server and leads to the other jobs. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends ProfileScreens {

	@Test
	public void meShowsOwnInfoAndItsRowsLeadOn() {
		Activity home = login("13800000001", "123456");
		MyAccountActivity me = openMe(home);
		String shown = texts(me);
		for (String text : new String[] {"张伟", "ID：100001", "730.00元", "粉丝\n3", "关注\n2", "群组\n2", "问诊服务已开通"}) {
			assertTrue(text, shown.contains(text));
		}
		// A certified doctor sees no certify entry, and the wallet opens without a detour.
		assertEquals(View.GONE, me.findViewById(R.id.my_account_certify).getVisibility());
		int[] rows = {R.id.my_account_view, R.id.my_account_hint_fans, R.id.my_account_hint_follow, R.id.my_account_hint_groups,
				R.id.my_account_hint_coupon, R.id.my_account_hint_purse, R.id.my_account_hint_conference,
				R.id.my_account_hint_collect, R.id.my_account_hint_setting, R.id.my_account_scan_qrcode};
		String[] screens = {"AccountInfoActivity", "FollowerListActivity", "FollowerListActivity", "GroupListActivity",
				"MyCouponsActivity", "PurseActivity", "BrowserActivity", "CollectionActivity", "SettingActivity", "QCodeCaptureActivity"};
		for (int i = 0; i < rows.length; i++) {
			click(me, rows[i]);
			assertEquals(".activity." + screens[i], nextScreen());
		}
		// The consult tab reads the certified state through GetAuthInfoRequest.
		click(home, R.id.home_tab_service);
		waitUntil("the state", () -> home.findViewById(R.id.consult_list_not_certify).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.consult_list_certified).getVisibility());
	}
}
