/*
 * Delivers messages back to an activity that implements MessageCallback while holding it only
 * through a weak reference, so queued messages do not keep it alive. sendTextMessage packs
 * optional text under the "msg" key, getMessageText reads it back, and handleMessage forwards each
 * delivered message to the callback.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbevel.doctor.startup.MessageCallback;
import com.calbevel.doctor.util.Util;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {

	WeakReference activityRef;

	public ActivityHandler(MessageCallback activity) {
		activityRef = new WeakReference(activity);
	}

	/**
	 * Returns null for a null message, a missing "msg" entry, or a value that is not a String,
	 * because the cast failure is caught and printed.
	 */
	public String getMessageText(Message msg) {
		String rst = null;
		if (null != msg) {
			try {
				rst = (String) msg.getData().get("msg");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rst;
	}

	public void sendTextMessage(int what, String text) {
		Message msg = Message.obtain(this);
		// Empty text attaches no bundle, so getMessageText returns null for this message.
		if (!Util.isEmpty(text)) {
			Bundle bundle = new Bundle();
			bundle.putString("msg", text);
			msg.setData(bundle);
		}
		msg.what = what;
		this.sendMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {

		MessageCallback callback = (MessageCallback) activityRef.get();
		// Once the activity has been collected, messages are dropped without notice.
		if (null != callback) {
			callback.onMessage(msg);
		}

	}
}
