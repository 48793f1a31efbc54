/*
 * Keeps a fixed height taken from a dimension resource and derives its width from the image's
 * aspect ratio. setImageDrawable and setImageResource store width over height and re-measure at
 * once; onMeasure then makes the width aspectRatio times fixedHeight. Until an image with nonzero
 * size is set, aspectRatio stays 0 and measuring falls back to ImageView.
 */
package com.calbevel.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calbevel.widget.WidgetDimens;

/**
 * @see ImageView
 */
public class FixHeightImageView extends ImageView
{
	private int fixedHeight;
	private float aspectRatio;

	public FixHeightImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		fixedHeight = getResources().getDimensionPixelSize(WidgetDimens.px360);
		this.setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (aspectRatio == 0f) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Example: a 400x300 drawable gives aspectRatio about 1.333; with fixedHeight 360 the
			// view is 480 by 360.
			int desiredWidth = (int) (aspectRatio * fixedHeight);
			int desiredHeight = (fixedHeight == 0) ? getDefaultSize(getSuggestedMinimumHeight(),
					heightMeasureSpec) : fixedHeight;
			setMeasuredDimension(desiredWidth, desiredHeight);
		}
		// This only happens when the resource gives 0; the first measured height is then kept as
		// the fixed height.
		if (fixedHeight == 0) {
			fixedHeight = getMeasuredHeight();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable != null) {
			float width = drawable.getIntrinsicWidth();
			float height = drawable.getIntrinsicHeight();
			if (width != 0 && height != 0) {
				aspectRatio = width / height;
				if (fixedHeight != 0) {
					measure((int) (aspectRatio * fixedHeight), fixedHeight);
				}
			}
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		// Goes through setImageDrawable so aspectRatio is updated for resource images.
		setImageDrawable(getContext().getResources().getDrawable(resId));
	}

	@Override
	public void setImageURI(Uri uri) {
		try {
			throw new Exception("NOT SUPPORT!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
