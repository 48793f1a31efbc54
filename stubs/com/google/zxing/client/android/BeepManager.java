// Stand-in for the zxing Android client's BeepManager: the beep and vibration after a
// scan are a device's; this plain stand-in makes no sound.
package com.google.zxing.client.android;

import android.app.Activity;

public final class BeepManager {

	public BeepManager(Activity activity) {
	}

	public void updatePrefs() {
	}

	public void playBeepSoundAndVibrate() {
	}

	public void close() {
	}
}
