// Stand-in for the zxing Android client's CaptureActivity (no package serves it): the scanner screen's base.
// The subclass does all the camera work; it hands out the viewfinder, the handler that takes the
// decode results and the camera manager, redraws the viewfinder and takes a decoded result.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	public abstract ViewfinderView getViewfinderView();

	public abstract Handler getHandler();

	public abstract CameraManager getCameraManager();

	public abstract void drawViewfinder();

	public abstract void handleDecode(Result rawResult);
}
