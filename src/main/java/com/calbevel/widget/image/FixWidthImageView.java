/*
 * Keeps a fixed width and derives its height from the image's aspect ratio. The width is latched
 * from the first measure pass; after that, setImageDrawable stores height over width and
 * re-measures at once. onMeasure uses ImageView's own measuring until an image with nonzero size
 * has been set.
 */
package com.calbevel.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @see ImageView
 */
public class FixWidthImageView extends ImageView
{
	private int fixedWidth;
	private float aspectRatio;

	public FixWidthImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (aspectRatio == 0f) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int desiredWidth = (fixedWidth == 0) ? getDefaultSize(getSuggestedMinimumWidth(),
					widthMeasureSpec) : fixedWidth;
			// Example: a 400x300 drawable gives aspectRatio 0.75; with a fixed width of 480 the
			// height is 360.
			int desiredHeight = (int) (aspectRatio * desiredWidth);
			setMeasuredDimension(desiredWidth, desiredHeight);
		}
		// Latched once, so later changes to the width offered by the parent are ignored.
		if (fixedWidth == 0) {
			fixedWidth = getMeasuredWidth();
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
				aspectRatio = height / width;
				if (fixedWidth != 0) {
					measure(fixedWidth, (int) (aspectRatio * fixedWidth));
				}
			}
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		// Goes through setImageDrawable, so aspectRatio is updated for resource images.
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
