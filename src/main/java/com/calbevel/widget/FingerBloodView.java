/*
 * Draws one marker of a horizontal series: a filled circle centered in the view, over a gray line
 * through its vertical middle. lineType picks whether the line covers the right half, the full
 * width or the left half, and level picks the circle color. onMeasure records the measured size
 * that onDraw uses for both shapes.
 */
package com.calbevel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.calbevel.doctor.R;

public class FingerBloodView extends View {

    /**
     * Accepted lineType values; any other value draws only the circle, with no line.
     */
    public static int LINE_RIGHT_HALF = -1;
    public static int LINE_FULL = 0;
    public static int LINE_LEFT_HALF = 1;

    /**
     * Paints are static and shared by every instance, so changing one recolors all of these views.
     */
    private static Paint linePaint = new Paint();

    private static Paint level1Paint;

    private static Paint level2Paint;

    private static Paint level3Paint;

    private static Paint defaultPaint;

    static {
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(0xffcccccc);

        level1Paint = new Paint();
        level1Paint.setAntiAlias(true);
        level1Paint.setColor(0xffbdd88d);

        level2Paint = new Paint();
        level2Paint.setAntiAlias(true);
        level2Paint.setColor(0xffffc98a);

        level3Paint = new Paint();
        level3Paint.setAntiAlias(true);
        level3Paint.setColor(0xff8fcef7);

        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(0xffcccccc);
    }

    private int lineType;

    private float width;

    private float height;

    private float rawSize;

    private float circleRadius;

    private int level;

    public FingerBloodView(Context context, int lineType, float rawSize, int level) {
        super(context);
        this.lineType = lineType;
        this.level = level;
        this.rawSize = rawSize;
        this.circleRadius = getResources().getDimensionPixelSize(R.dimen.record_finger_blood_circle_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw the line first
        if (lineType == LINE_RIGHT_HALF) {
            canvas.drawLine(width / 2, height / 2, width, height / 2, linePaint);
        } else if (lineType == LINE_FULL) {
            canvas.drawLine(0, height / 2, width, height / 2, linePaint);
        } else if (lineType == LINE_LEFT_HALF) {
            canvas.drawLine(0, height / 2, width / 2, height / 2, linePaint);
        }
        Paint circlePaint = defaultPaint;
        // Levels 0–1 use level1Paint, 2–3 use level2Paint and 4–5 use level3Paint; any other
        // level, such as -1 or 6, keeps defaultPaint.
        if (level == 0 || level == 1) {
            circlePaint = level1Paint;
        } else if (level == 2 || level == 3) {
            circlePaint = level2Paint;
        } else if (level == 4 || level == 5) {
            circlePaint = level3Paint;
        }
        // For a 100 by 40 view the circle sits at (50, 20), which is also where the line ends for
        // the two half types.
        canvas.drawCircle(width / 2, height / 2, circleRadius, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = (int) getMeasuredWidth();
        this.height = (int) getMeasuredHeight();
    }
}
