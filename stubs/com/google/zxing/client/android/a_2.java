// Stand-in for the zxing Android client's AmbientLightManager (obfuscated name a_2): the light sensor that
// switches the torch is a device; this plain stand-in has none. a(camera) = start, a() = stop.
package com.google.zxing.client.android;

import android.content.Context;

import com.google.zxing.client.android.camera.CameraManager;

public final class a_2 {

	public a_2(Context context) {
	}

	public void a(CameraManager cameraManager) {
	}

	public void a() {
	}
}
