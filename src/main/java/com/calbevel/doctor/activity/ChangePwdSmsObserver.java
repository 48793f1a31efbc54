/*
 * Watches content for changes and asks the change password screen to read the verify code from
 * SMS, but only for changes it did not cause itself. Callbacks run on the handler passed to the
 * constructor.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

class ChangePwdSmsObserver extends ContentObserver {

	final ChangePwdActivity activity;

	public ChangePwdSmsObserver(ChangePwdActivity activity, Context context, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if (!selfChange) {
			activity.readVerifyCodeFromSms();
		}
	}
}
