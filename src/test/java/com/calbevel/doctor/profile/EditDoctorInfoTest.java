/*
 * Edits the doctor's own field and resume through the detail screen's editor. The result is
 * checked on the detail screen and on a freshly opened own profile. ownProfile always goes through
 * Me. save drives the editor inside forResult and expects the saved toast. Emptying both fields
 * then makes the own profile show a reminder, and its info block must open the editor.
 */
package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountDetailActivity;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.EditDoctorInfoActivity;
import com.calbevel.doctor.activity.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The doctor edits field and resume; the server keeps them and the profile shows them. */
@RunWith(RobolectricTestRunner.class)
public class EditDoctorInfoTest extends ProfileScreens {

	/**
	 * Opens Me every time, so the profile is built from the account Me has just loaded, and waits
	 * until it shows the given text.
	 */
	private static AccountInfoActivity ownProfile(Activity home, String shows) {
		MyAccountActivity me = openMe(home);
		click(me, R.id.my_account_view);
		AccountInfoActivity own = next(AccountInfoActivity.class);
		waitFor(own, shows);
		return own;
	}

	private static void save(AccountDetailActivity detail, String field, String resume) {
		tapText("编辑");
		// The block runs on the editor, typing both fields before saving; an empty string clears a
		// field.
		forResult(detail, EditDoctorInfoActivity.class, edit -> {
			type(edit, R.id.edit_doctor_info_field_input, field);
			type(edit, R.id.edit_doctor_info_resume_input, resume);
			tapText("保存");
		});
		// Read after forResult returns, so the latest toast is the editor's save result.
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editedFieldAndResumeShowOnTheProfile() {
		Activity home = login("13800000001", "123456");
		ownProfile(home, "擅长： 糖尿病、甲状腺疾病");
		tapText("擅长： 糖尿病、甲状腺疾病");
		AccountDetailActivity detail = next(AccountDetailActivity.class);
		save(detail, "糖尿病足", "足部护理二十年。");
		// The detail screen shows the saved values at once, joined by a newline.
		assertTrue(texts(detail).contains("糖尿病足\n足部护理二十年。"));
		// Me reloads the account from the server before the profile shows it.
		ownProfile(home, "擅长： 糖尿病足\n简介： 足部护理二十年。");

		// With both emptied, the own info block opens the editor straight away.
		save(detail, "", "");
		AccountInfoActivity own = ownProfile(home, "提醒对方完善");
		// With nothing filled in, the own info block opens the editor instead of the detail page.
		click(own, R.id.user_info_info);
		assertEquals(".activity.EditDoctorInfoActivity", nextScreen());
	}
}
