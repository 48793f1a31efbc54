// Stand-in for the Umeng push service com.umeng.message.PushAgent: keeps its settings. The push
// server's side is the broadcast ACTION_PUSH (a message's fields as extras): once push is enabled,
// each one is handed with its extras to the app's push intent service.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PushAgent {

	/** A push message arriving on the device. */
	public static final String ACTION_PUSH = "com.umeng.message.PUSH";

	private static PushAgent instance;

	private final Context context;
	private boolean enabled;
	private Class<?> pushIntentServiceClass;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void enable() {
		if (enabled) {
			return;
		}
		enabled = true;
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent push) {
				if (pushIntentServiceClass != null) {
					c.startService(new Intent(c, pushIntentServiceClass).putExtras(push));
				}
			}
		}, new IntentFilter(ACTION_PUSH));
	}

	public void onAppStart() {
	}

	public void setPushIntentServiceClass(Class<?> serviceClass) {
		pushIntentServiceClass = serviceClass;
	}
}
