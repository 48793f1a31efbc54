package com.calbevel.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EqualWidthImageView extends ImageView {
	private int cachedWidth = 0;

	public EqualWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is the same as the width (the cached width after the first measure), so the view
		// is square from the first pass.
		int desiredWidth = (cachedWidth == 0) ? getDefaultSize(
				getSuggestedMinimumWidth(), widthMeasureSpec) 
				: cachedWidth;
		setMeasuredDimension(desiredWidth, desiredWidth);
		if (cachedWidth == 0) {
			cachedWidth = getMeasuredWidth();
		}
	}
}
