// Stand-in for the Umeng push registration com.umeng.message.UmengRegistrar: the device is never registered.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	/** "" = not registered. */
	public static String getRegistrationId(Context context) {
		return "";
	}
}
