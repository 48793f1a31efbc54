/*
 * Handler that takes the upload task's outcome. Message 1 means the images are ready, so the auth
 * info is submitted. Message 2 ends the loading state with the commit-failed error. Other codes
 * are ignored.
 */
package com.calbevel.doctor.activity;

import android.os.Handler;
import android.os.Message;

import com.calbevel.doctor.R;

class CertifySubmitHeadHandler extends Handler {

	final CertifySubmitHeadActivity activity;

	CertifySubmitHeadHandler(CertifySubmitHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.submitAuthInfo();
			break;
		case 2:
			activity.dismissLoading();
			activity.showError(activity.getString(R.string.commit_fail));
			break;
		}
	}
}
