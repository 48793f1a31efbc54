/*
 * Watches a content URI for the account check screen and asks the activity to read the
 * verification code from SMS when the data changes.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

class CheckAccountContentObserver extends ContentObserver {
	
	final CheckAccountActivity activity;
	
	public CheckAccountContentObserver(CheckAccountActivity activity, Context context, Handler handler) {
		super(handler);
		
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// Changes flagged as self-caused are skipped, so only outside updates trigger an SMS read.
		if (!selfChange) {
			activity.readCodeFromSms();
		}
	}
}
