/*
 * Walks a logged-in doctor through profile menu actions on shared state, in order. A patient's
 * remark name is changed, with an empty name refused, and the patient record is opened. Another
 * doctor is blocked and unblocked through the chat SDK's blacklist. Last, an official account's
 * group list is opened and must keep its groups when the screen is recreated. The ProfileScreens
 * helpers open profiles by uid and tap views by their text. The test runs on a 1600dp-tall screen.
 */
package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.type;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.OfficalGroupListActivity;
import com.calbevel.doctor.activity.PatientInfoActivity;
import com.calbevel.doctor.activity.SetRemarkNameActivity;
import com.calbevel.doctor.chat.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Acting on a profile: a patient's remark name and record, the blacklist, an official account's tweets and groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AccountActionsTest extends ProfileScreens {

	@Test
	public void remarkBlacklistTweetsAndGroups() {
		login("13800000001", "123456");
		// profile opens the profile for that uid and is given a text it must show, here the
		// current remark.
		AccountInfoActivity patient = profile(200002, "备注：刘先生");
		click(patient, R.id.account_info_title_right);
		tapText("设置备注名");
		// Inside forResult the remark screen first gets an empty name, which must be refused by
		// toast, and only then the new name.
		forResult(patient, SetRemarkNameActivity.class, remark -> {
			type(remark, R.id.set_remark_txt, "");
			tapText("保存");
			assertEquals("备注名不能为空", ShadowToast.getTextOfLatestToast());
			type(remark, R.id.set_remark_txt, "老刘");
			tapText("保存");
		});
		waitFor(patient, "备注：老刘");
		// A fresh profile shows the new remark too, so it was saved and not only displayed on the
		// open screen.
		profile(200002, "备注：老刘");
		tapText("患者档案");
		PatientInfoActivity record = next(PatientInfoActivity.class);
		// The record's fields appear as consecutive texts, joined by newlines.
		assertTrue(texts(record).contains("刘强\n男\n45\n175cm"));

		// The blacklist is the chat SDK's; the menu offers the way back once blocked.
		AccountInfoActivity doctor = profile(100003, "王强");
		click(doctor, R.id.account_info_title_right);
		tapText("加入黑名单");
		// Tapping the question's text checks that the confirm dialog shows it; the next tap on the
		// same label is the dialog's confirm button.
		tapText("加入黑名单后将不再收到对方的消息，确定吗？");
		tapText("加入黑名单");
		waitUntil("blocked", () -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
		// The blacklist state is read from AccountManager, not from the screen.
		assertTrue(AccountManager.getInstance().isBlacklisted("100003"));
		// Once the doctor is blocked, the same menu offers removal from the blacklist.
		click(doctor, R.id.account_info_title_right);
		tapText("移出黑名单");
		waitUntil("unblocked", () -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!AccountManager.getInstance().isBlacklisted("100003"));

		AccountInfoActivity official = profile(1000001, "糖尿病患者的饮食指南");
		assertTrue(texts(official).contains("认证信息： 糖友之家官方账号"));
		tapText("官方群（1）");
		OfficalGroupListActivity groups = next(OfficalGroupListActivity.class);
		assertTrue(texts(groups).contains("糖友之家官方群"));
		// Turned, the screen keeps its groups.
		OfficalGroupListActivity turned = Robolectric.buildActivity(OfficalGroupListActivity.class, groups.getIntent()).setup().recreate().get();
		waitFor(turned, "糖友之家官方群");
	}
}
