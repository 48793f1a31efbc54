/*
 * Response listener for the head screen's certification submit. Both outcomes first hide the
 * loading indicator; an error then shows the commit-failed message, while success moves on to the
 * audit screen.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;

class CertifySubmitHeadCallback implements ResponseListener {

	final CertifySubmitHeadActivity activity;

	CertifySubmitHeadCallback(CertifySubmitHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		activity.dismissLoading();
		activity.showError(activity.getString(R.string.commit_fail));
	}

	@Override
	public void onSuccess(Object result) {
		onSubmitSuccess((Void) result);
	}

	public void onSubmitSuccess(Void result) {
		activity.dismissLoading();

		// The account is marked as pending before the audit screen opens, and the activity's
		// fromRegister flag is handed on unchanged.
		AccountManager.getInstance().setAuthPending();
		CertifyAuditActivity.start(activity, activity.fromRegister);

		// Finishing removes the submit screen from the back stack, so back does not return to it.
		activity.finish();
	}
}
