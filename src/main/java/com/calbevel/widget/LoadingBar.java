/*
 * Draws a bar in the loading bar colour, filled from the left edge to the set percentage of the
 * view's width; at exactly 100 it draws nothing.
 */
package com.calbevel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p>
 * 加载对话框进度条
 * </p>
 */
public class LoadingBar extends View {

    private int barWidth;

    private int barHeight;

    private Paint paint;

    private int progress;

    public LoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(
                WidgetColors.loading_bar_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress != 100) {
            // Multiplies before dividing so integer math keeps precision: width 300 at 40 percent
            // gives 12000 / 100 = 120 px, whereas dividing progress by 100 first would give 0.
            canvas.drawRect(0, 0, barWidth * progress / 100, barHeight, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                        getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // Caches the measured size for onDraw.
        barWidth = getMeasuredWidth();
        barHeight = getMeasuredHeight();
    }

    public void setProgress(int percent) {
        this.progress = percent;
        // postInvalidate lets progress be set from a non-UI thread.
        postInvalidate();
    }
}
