/*
 * Draws the crop overlay: a semi-transparent black fill over everything outside a centered square,
 * plus a thin border along the square's edge. The square is recomputed in each onDraw from the
 * view's current size. Its side is the width minus twice sideMargin, with equal gaps above and
 * below. CropImageView uses the same formula for its cropSize with a MARGIN of 10, so the two
 * squares line up when both views share the same bounds.
 */
package com.calbevel.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CropImageBorderView extends View
{
    private Paint paint;
    /**
     * Gap in pixels to the left and right of the square; it also sets the square's side.
     */
    private int sideMargin = 10;
    private int topMargin;
    private int cropSize;
    private int borderColor = Color.parseColor("#FFFFFF");
    private int strokeWidth = 1;

    public CropImageBorderView(Context context)
    {
        this(context, null);
    }

    public CropImageBorderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CropImageBorderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // sideMargin is in pixels and strokeWidth is dp converted to pixels; the int cast truncates any fraction.
        sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sideMargin,
                getResources().getDisplayMetrics());
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Example: a 480x800 view gives cropSize 460 and topMargin 170, so the square spans x
        // 10..470 and y 170..630.
        cropSize = getWidth() - 2 * sideMargin;
        topMargin = (getHeight() - cropSize) / 2;
        // draw shadow
        paint.setColor(Color.parseColor("#AA000000"));
        // The side strips run the full height and the top and bottom strips only span between
        // them, so no area is filled twice and the shade stays even.
        paint.setStyle(Paint.Style.FILL);
        // draw left
        canvas.drawRect(0, 0, sideMargin, getHeight(), paint);
        // draw right
        canvas.drawRect(getWidth() - sideMargin, 0, getWidth(), getHeight(), paint);
        // draw top
        canvas.drawRect(sideMargin, 0, getWidth() - sideMargin, topMargin, paint);
        // draw bottom
        canvas.drawRect(sideMargin, getHeight() - topMargin, getWidth() - sideMargin, getHeight(), paint);

        // draw border
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the square's edge, so half of strokeWidth falls inside the
        // crop area.
        canvas.drawRect(sideMargin, topMargin, getWidth() - sideMargin, getHeight() - topMargin, paint);
    }
}
