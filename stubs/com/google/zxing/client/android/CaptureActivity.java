// Stand-in for the zxing Android client's CaptureActivity (no package serves it): the scanner screen's base.
// The subclass does all the camera work; it hands out the viewfinder a(), the handler b() that takes the
// decode results, the camera manager c(), and redraws the viewfinder d() and takes a decoded result a(Result).
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	public abstract ViewfinderView a();

	public abstract Handler b();

	public abstract CameraManager c();

	public abstract void d();

	public abstract void a(Result rawResult);
}
