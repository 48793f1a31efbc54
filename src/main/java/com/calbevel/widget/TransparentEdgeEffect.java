package com.calbevel.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.EdgeEffect;

/**
 * The Context constructor of EdgeEffect requires API 14.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TransparentEdgeEffect extends EdgeEffect {

    /**
     * Construct a new EdgeEffect with a theme appropriate for the provided context.
     *
     * @param context Context used to provide theming and resource information for the EdgeEffect
     */
    public TransparentEdgeEffect(Context context) {
        super(context);
    }

    /**
     * Returning true tells the caller the effect is still running and needs another frame.
     */
    @Override
    public boolean draw(Canvas canvas) {
        // the edge glow is never drawn
        return true;
    }

}
