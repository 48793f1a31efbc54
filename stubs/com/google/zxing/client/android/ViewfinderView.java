// Stand-in for the zxing Android client's ViewfinderView: the overlay that draws the framing rectangle over
// the preview, white while it waits and green once the decoder has seen possible points of a code.
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.camera.CameraManager;

public final class ViewfinderView extends View {

	private final Paint paint = new Paint();
	private CameraManager cameraManager;
	private volatile boolean pointsFound;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	/** Draws the viewfinder afresh, forgetting the points of the last frame. */
	public void drawViewfinder() {
		pointsFound = false;
		invalidate();
	}

	/** Called from the decode thread. */
	void addPossibleResultPoint(ResultPoint point) {
		pointsFound = true;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cameraManager == null) {
			return;
		}
		paint.setColor(pointsFound ? Color.GREEN : Color.WHITE);
		canvas.drawRect(cameraManager.getFramingRect(getWidth(), getHeight()), paint);
	}
}
