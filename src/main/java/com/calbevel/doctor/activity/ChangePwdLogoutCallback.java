package com.calbevel.doctor.activity;

import com.easemob.EMCallBack;

/**
 * Chat SDK logout result after a password change. Once the chat session has ended, login opens on
 * the UI thread.
 */
class ChangePwdLogoutCallback implements EMCallBack {

	final ChangePwdDismissListener listener;

	ChangePwdLogoutCallback(ChangePwdDismissListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess() {
		listener.activity.runOnUiThread(new ChangePwdLoginRedirect(this));
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
