// Stand-in for the zxing Android client's CameraManager: there is no camera here. Its
// preview frames come from the image file that the system property doctor.camera.image names, read afresh
// for each frame; while the property is unset or the file can't be read, no frame arrives. Like a camera's
// preview callback, a requested frame is delivered from the main looper.
// requestPreviewFrame(handler, what) sends the next frame to handler as what; setManualFramingRect(w, h) sets
// the framing size, setManualCameraId(id) the camera id.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;

public final class CameraManager {

	private static final String IMAGE_SETTING = "doctor.camera.image";

	private final Handler previewHandler = new Handler(Looper.getMainLooper());
	private boolean open;
	private boolean previewing;
	private int framingWidth;
	private int framingHeight;

	public CameraManager(Context context) {
	}

	public boolean isOpen() {
		return open;
	}

	public void openDriver(SurfaceHolder holder) {
		open = true;
	}

	public void closeDriver() {
		stopPreview();
		open = false;
	}

	public void startPreview() {
		if (open) {
			previewing = true;
		}
	}

	public void stopPreview() {
		previewing = false;
		previewHandler.removeCallbacksAndMessages(null);
	}

	public void requestPreviewFrame(final Handler handler, final int what) {
		if (!previewing) {
			return;
		}
		previewHandler.post(new Runnable() {
			@Override
			public void run() {
				String path = System.getProperty(IMAGE_SETTING);
				Bitmap frame = null;
				if (previewing && path != null) {
					try (FileInputStream in = new FileInputStream(path)) {
						frame = BitmapFactory.decodeStream(in);
					} catch (IOException e) {
						// no frame while the file can't be read
					}
				}
				if (frame == null) {
					return;
				}
				int width = frame.getWidth();
				int height = frame.getHeight();
				int[] pixels = new int[width * height];
				frame.getPixels(pixels, 0, width, 0, 0, width, height);
				handler.obtainMessage(what, width, height, pixels).sendToTarget();
			}
		});
	}

	public void setManualFramingRect(int width, int height) {
		framingWidth = width;
		framingHeight = height;
	}

	/** The stand-in has one camera only, so the choice of camera changes nothing. */
	public void setManualCameraId(int cameraId) {
	}

	/** The framing rectangle centred in a view of the given size: the size set by setManualFramingRect, else 5/8 of the view. */
	public Rect getFramingRect(int viewWidth, int viewHeight) {
		int width = framingWidth > 0 ? Math.min(framingWidth, viewWidth) : viewWidth * 5 / 8;
		int height = framingHeight > 0 ? Math.min(framingHeight, viewHeight) : viewHeight * 5 / 8;
		int left = (viewWidth - width) / 2;
		int top = (viewHeight - height) / 2;
		return new Rect(left, top, left + width, top + height);
	}
}
