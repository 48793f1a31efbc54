package com.calbevel.doctor.profile;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calbevel.activity.AvatarEditActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CertifyAuditActivity;
import com.calbevel.doctor.activity.CertifySubmitActivity;
import com.calbevel.doctor.activity.CertifySubmitHeadActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.chat.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Certification in two steps, photos from the camera or the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CertifyTest extends ProfileScreens {

	/** Step one up to a chosen licence photo, then the head step. */
	static CertifySubmitHeadActivity licenceStep(MyAccountActivity me) throws Exception {
		click(me, R.id.my_account_certify);
		CertifySubmitActivity submit = next(CertifySubmitActivity.class);
		assertFalse(submit.findViewById(R.id.certify_submit_confirm).isEnabled());
		click(submit, R.id.certify_submit_image);
		tapText("从相册选择");
		answerPicker(submit, photo(400, 300));
		waitFor(submit, "点击修改照片");
		click(submit, R.id.certify_submit_confirm);
		return next(CertifySubmitHeadActivity.class);
	}

	@Test
	public void licenceAndCroppedHeadPhotoAreUploadedAndReviewed() throws Exception {
		Activity home = login("13800000002", "123456");
		CertifySubmitHeadActivity head = licenceStep(openMe(home));
		click(head, R.id.certify_submit_head_icon);
		tapText("拍照");
		answerPicker(head, photo(300, 300));
		forResult(head, AvatarEditActivity.class, crop -> tapText("完成"));
		click(head, R.id.certify_submit_confirm);
		CertifyAuditActivity audit = next(CertifyAuditActivity.class);
		assertTrue(texts(audit).contains("认证审核"));

		// The server keeps the state and the uploaded head; the Me screen reads them back.
		MyAccountActivity me = openMe(home);
		assertTrue(AccountManager.getInstance().isAuthPending());
		assertTrue(AccountManager.getInstance().getAccountInfo().head.matches(".*/files/up\\d+\\.jpg"));
		assertEquals(View.VISIBLE, me.findViewById(R.id.my_account_not_auth_label).getVisibility());
		click(me, R.id.my_account_certify);
		next(CertifyAuditActivity.class);

		// Once the review has approved it, Me shows the V mark and no longer the not-certified label.
		Thread.sleep(6000);
		me = openMe(home);
		assertTrue(AccountManager.getInstance().isAuthenticated());
		assertEquals(View.GONE, me.findViewById(R.id.my_account_not_auth_label).getVisibility());
		assertEquals(View.VISIBLE, me.findViewById(R.id.my_account_v).getVisibility());
	}
}
