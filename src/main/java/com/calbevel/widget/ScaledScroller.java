/*
 * Multiplies the duration of each scroll started through the five-argument startScroll by a
 * settable factor; the default of 1.0 keeps it unchanged.
 */
package com.calbevel.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    private double scaleFactor = 1.0;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Factor 1.5 turns 250 ms into 375 ms; the int cast truncates, so factor 0.5 turns 3 ms into 1
     * ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        // Scale the requested duration by the factor
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
