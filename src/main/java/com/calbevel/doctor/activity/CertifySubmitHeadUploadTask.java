/*
 * Uploads the certification image and an optional custom avatar, then tells the handler whether
 * submission can go on (message 1) or has failed (message 2).
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.util.Util;

class CertifySubmitHeadUploadTask implements Runnable {

	final CertifySubmitHeadActivity activity;

	CertifySubmitHeadUploadTask(CertifySubmitHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The uploaded auth image URL is cached in savedAuthUrl, so a later run skips uploading it
		// again.
		if (Util.isEmpty(activity.savedAuthUrl)) {
			activity.savedAuthUrl = Util.uploadImg(activity.authUrl, 2);
		}
		if (Util.isEmpty(activity.savedAuthUrl)) {
			activity.handler.sendEmptyMessage(2);
			return;
		}
		// A failed avatar upload keeps any existing headUrl; failure is reported only when no head
		// URL exists at all.
		if (!Util.isEmpty(activity.customAvatarUri)) {
			String hurl = Util.uploadImg(activity.customAvatarUri, 2);
			if (!Util.isEmpty(hurl)) {
				activity.headUrl = hurl;
			}
		}
		if (Util.isEmpty(activity.headUrl)) {
			activity.handler.sendEmptyMessage(2);
			return;
		}
		activity.handler.sendEmptyMessage(1);
	}
}
