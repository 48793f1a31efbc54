/*
 * ImageView that is always as tall as it is wide.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>
 * 方形的imageview
 * </p>
 */
public class SquareImageView extends ImageView {

    private Context context;

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SquareImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets ImageView measure normally, then drops the measured height and uses the width for
        // both sides, so 200 × 150 becomes 200 × 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
