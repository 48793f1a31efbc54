/*
 * Covers a doctor's consult service from two sides: another doctor's public service page with its
 * reviews, and the owner's own service settings reached from Me. The owner closes the service, and
 * the server profile is fetched through the app's RequestManager to confirm it; then the price is
 * changed twice, once from the preset list and once through the custom-price screen, with a
 * recreation check in between. Robolectric does not hand a closed screen's result back to its
 * caller, so returnResult waits for each screen to finish and feeds its result code and intent to
 * the caller; each price later shown on ConsultInfoActivity depends on that step. A fresh
 * ConsultInfoActivity at the end shows the price the server kept.
 */
package com.calbevel.doctor.consult;

import static com.calbevel.doctor.AppRun.*;
import static com.calbevel.doctor.consult.ConsultApplyTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.ConsultInfoActivity;
import com.calbevel.doctor.activity.ConsultServiceDespActivity;
import com.calbevel.doctor.activity.CustomServicePriceActivity;
import com.calbevel.doctor.activity.EditServicePriceActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetUserInfoData;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsultServiceTest {

	/** Waits for a screen started for a result to close, and hands its result back, as the host does. */
	static void returnResult(Activity caller, Activity called) {
		// The called screen finishes itself once its choice is made; the result is read only after
		// that.
		waitUntil(called.getClass().getSimpleName() + " to close", called::isFinishing);
		// receiveResult runs the caller's onActivityResult with the called screen's intent, result
		// code and data intent.
		shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
	}

	/**
	 * row counts from the first price row, past any header views: with h headers, row 2 clicks
	 * position h + 2.
	 */
	static void pickPrice(EditServicePriceActivity edit, int row) {
		// The pause gives the price list time to fill before the click.
		await(300, () -> false);
		ListView list = (ListView) edit.findViewById(R.id.load_list_content);
		list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
	}

	/** The doctor's profile as the server keeps it, fetched with the app's own request. */
	static AccountInfo serverProfile(String uid) {
		// The AtomicReference carries the response out of the callback, and the wait checks it
		// until it is set.
		AtomicReference<AccountInfo> info = new AtomicReference<>();
		GetUserInfoData data = new GetUserInfoData();
		data.to_uid = uid;
		// The callback casts response.data to AccountInfo.
		RequestManager.getInstance().getUserInfo(data, (req, errno, error, response) -> info.set((AccountInfo) response.data));
		waitUntil("the profile", () -> info.get() != null);
		return info.get();
	}

	@Test
	public void consultServices() {
		startServer();
		// Another doctor's service page, from his profile: the description and the patients' reviews.
		Activity home = login("13800000003", "123456");
		// The profile shown is the other doctor's, whose uid is passed as a long extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class);
		intent.putExtra("intent.account.uid", 100001L);
		Activity profile = launch(AccountInfoActivity.class, intent);
		waitUntil("the profile", () -> screen(profile).contains("30元/天"));
		tap(profile, R.id.consult_service_item);
		ConsultServiceDespActivity desp = next(ConsultServiceDespActivity.class);
		waitUntil("the reviews", () -> screen(desp).contains("张医生非常耐心，讲得很清楚。"));
		assertTrue(screen(desp), screen(desp).startsWith("张伟-图文咨询\n"));
		assertTrue(screen(desp).contains("2人购买\n2条评价\n30元/天\n一天内不限次数图文、语音咨询。\n患者评价（2）\n"));
		// Header and footer views are subtracted so only review rows are counted, two of them.
		assertEquals(2, ((ListView) desp.findViewById(R.id.consult_desp_listview)).getAdapter().getCount()
				- ((ListView) desp.findViewById(R.id.consult_desp_listview)).getHeaderViewsCount()
				- ((ListView) desp.findViewById(R.id.consult_desp_listview)).getFooterViewsCount());

		// Own service, from Me: closed, then priced from the list and with a price of one's own.
		tap(home, R.id.common_title_left_img);
		MyAccountActivity me = next(MyAccountActivity.class);
		waitUntil("me", () -> screen(me).contains("问诊服务已开通"));
		ListView services = (ListView) me.findViewById(R.id.my_account_service_list);
		// The first item after the header views is the doctor's own service.
		services.performItemClick(null, services.getHeaderViewsCount(), 0);
		ConsultInfoActivity info = next(ConsultInfoActivity.class);
		waitUntil("the service", () -> screen(info).contains("修改服务价格\n50元/3天\n"));
		assertTrue(screen(info).contains("问诊服务已开通\n关闭问诊服务\n"));
		tap(info, R.id.consult_info_state);
		confirm();
		waitUntil("the service closed", () -> screen(info).contains("问诊服务未开通\n开通问诊服务\n"));
		// The server profile of the logged-in doctor must now report is_consult as 0.
		assertEquals(0, serverProfile("100003").doctor_info.is_consult);

		tap(info, R.id.consult_info_price_group);
		EditServicePriceActivity edit = next(EditServicePriceActivity.class);
		assertTrue(screen(edit), screen(edit).contains("平台为每位购买的患者补贴最多20.00元\n10元\n20元\n30元\n50元\n100元\n自定义\n"));
		// Recreated, as when the phone turns, the screen keeps its title and its prices.
		EditServicePriceActivity turned = Robolectric.buildActivity(EditServicePriceActivity.class, edit.getIntent()).setup().recreate().get();
		waitUntil("the recreated screen", () -> screen(turned).contains("修改服务价格\n平台为每位购买的患者补贴最多20.00元\n10元\n"));
		// Row 2 is the third preset, 30, so the service then reads 30 per 3 days.
		pickPrice(edit, 2);
		returnResult(info, edit);
		assertTrue(screen(info).contains("30元/3天"));

		tap(info, R.id.consult_info_price_group);
		EditServicePriceActivity again = next(EditServicePriceActivity.class);
		// Row 5 is the sixth entry, the custom choice, which opens CustomServicePriceActivity.
		pickPrice(again, 5);
		CustomServicePriceActivity custom = next(CustomServicePriceActivity.class);
		// An empty price is refused.
		custom.findViewById(R.id.custom_service_price_title).performClick();
		await(300, () -> false);
		assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("请输入服务价格"));
		assertFalse(custom.isFinishing());
		type(custom, R.id.custom_service_price_value, "88");
		custom.findViewById(R.id.custom_service_price_title).performClick();
		// The custom screen returns 88 to the price list, which shows it on the custom row.
		returnResult(again, custom);
		await(300, () -> false);
		assertTrue(screen(again), screen(again).contains("自定义\n88元\n"));
		// The title's back control returns the custom price on to ConsultInfoActivity.
		again.findViewById(R.id.common_title_left).performClick();
		returnResult(info, again);
		assertTrue(screen(info).contains("88元/3天"));
		// The server kept it.
		Intent reopen = new Intent(RuntimeEnvironment.getApplication(), ConsultInfoActivity.class);
		// The uid goes in as a long and the service id as a string.
		reopen.putExtra("intent.consult.uid", 100003L);
		reopen.putExtra("intent.consult.service", "100003");
		Activity fresh = launch(ConsultInfoActivity.class, reopen);
		waitUntil("the kept price", () -> screen(fresh).contains("88元/3天"));
	}
}
