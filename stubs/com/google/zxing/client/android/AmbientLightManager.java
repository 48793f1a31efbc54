// Stand-in for the zxing Android client's AmbientLightManager: the light sensor that
// switches the torch is a device; this plain stand-in has none.
package com.google.zxing.client.android;

import android.content.Context;

import com.google.zxing.client.android.camera.CameraManager;

public final class AmbientLightManager {

	public AmbientLightManager(Context context) {
	}

	public void start(CameraManager cameraManager) {
	}

	public void stop() {
	}
}
