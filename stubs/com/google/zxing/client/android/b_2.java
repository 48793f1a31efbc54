// Stand-in for the zxing Android client's BeepManager (obfuscated name b_2): the beep and vibration after a
// scan are a device's; this plain stand-in makes no sound. a() = update settings, b() = beep, close().
package com.google.zxing.client.android;

import android.app.Activity;

public final class b_2 {

	public b_2(Activity activity) {
	}

	public void a() {
	}

	public void b() {
	}

	public void close() {
	}
}
