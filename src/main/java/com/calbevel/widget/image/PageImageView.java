package com.calbevel.widget.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * One page of the image viewer: the image fits the view, pinching zooms it between 1 and 4
 * times, a double tap zooms to 2 times and back, and a zoomed image pans. While a zoomed image can
 * still pan the way a finger drags, the pager does not take the drag.
 */
public class PageImageView extends ImageView {
	private static final float MAX_SCALE = 4.0f;
	private static final float DOUBLE_TAP_SCALE = 2.0f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PageImageView(Context context) {
		super(context);
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		resetMatrix();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	/**
	 * Fits the image into the view, centred, with no zoom.
	 */
	private void resetMatrix() {
		Drawable drawable = getDrawable();
		suppMatrix.reset();
		if (drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			baseMatrix.reset();
		} else {
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		updateMatrix();
	}

	/**
	 * The zoom over the fitted size, 1 when not zoomed.
	 */
	float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private RectF getDisplayRect() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			displayRect.setEmpty();
		} else {
			displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			displayMatrix.mapRect(displayRect);
		}
		return displayRect;
	}

	/**
	 * Keeps the image centred where it is smaller than the view and free of gaps at the edges where
	 * it is larger, then shows it.
	 */
	void updateMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		RectF rect = getDisplayRect();
		float dx = 0;
		float dy = 0;
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		suppMatrix.postTranslate(dx, dy);
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		setImageMatrix(displayMatrix);
	}

	private void allowParentIntercept(boolean allow) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(!allow);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			allowParentIntercept(getScale() <= 1.0f);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (getDrawable() == null) {
				return true;
			}
			float scale = getScale();
			// Clamps the zoom to 1..MAX_SCALE: scale 3.8 with a factor of 1.1 gives 4/3.8.
			float factor = Math.max(1.0f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
			suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			updateMatrix();
			return true;
		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (getScale() <= 1.0f || scaleDetector.isInProgress()) {
				return false;
			}
			RectF rect = getDisplayRect();
			// At the edge the drag goes to the pager, so it turns to the next page.
			boolean atEdge = distanceX < 0 ? rect.left >= 0 : rect.right <= getWidth();
			if (atEdge && Math.abs(distanceX) > Math.abs(distanceY)) {
				allowParentIntercept(true);
				return false;
			}
			suppMatrix.postTranslate(-distanceX, -distanceY);
			updateMatrix();
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (getDrawable() != null) {
				float target = getScale() > 1.0f ? 1.0f : DOUBLE_TAP_SCALE;
				PostCompat.postFrame(PageImageView.this, new ZoomRunnable(target, e.getX(), e.getY()));
			}
			return true;
		}
	}

	/**
	 * Zooms by 7 percent a frame until the target, then lands on it exactly.
	 */
	private class ZoomRunnable implements Runnable {
		private final float target;
		private final float focusX;
		private final float focusY;
		private final float step;

		ZoomRunnable(float target, float focusX, float focusY) {
			this.target = target;
			this.focusX = focusX;
			this.focusY = focusY;
			this.step = getScale() < target ? 1.07f : 0.93f;
		}

		@Override
		public void run() {
			float scale = getScale();
			if (step > 1 ? scale * step < target : scale * step > target) {
				suppMatrix.postScale(step, step, focusX, focusY);
				updateMatrix();
				PostCompat.postFrame(PageImageView.this, this);
			} else {
				suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
				updateMatrix();
			}
		}
	}
}
