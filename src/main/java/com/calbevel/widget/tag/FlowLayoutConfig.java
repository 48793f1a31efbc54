/*
 * Holds FlowLayout's settings, read from styled attributes, and normalises each value as it is
 * set. Orientation and layout direction fall back to HORIZONTAL and LTR, missing gravity bits are
 * filled with LEFT and TOP, and the default weight is kept at zero or above. maxLines stays as
 * read. maxItemsPerLine starts equal to it and is the value FlowLayout compares its line count
 * against, so FlowMoreClickListener can raise it and later restore it from getMaxLines.
 */
package com.calbevel.widget.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calbevel.widget.StyleableIds;

class FlowLayoutConfig {

    private int     orientation    = LinearLayout.HORIZONTAL;

    private boolean debugDraw      = false;

    private float   weightDefault  = 0.0f;

    private int     gravity        = Gravity.TOP | Gravity.LEFT;

    private int     layoutDirection= View.LAYOUT_DIRECTION_LTR;
	
	/**
	 * FlowMoreClickListener swaps this value between 100 and maxLines to show or hide the capped
	 * lines.
	 */
	private int maxItemsPerLine = -1;
	
	/**
	 * A value of zero or below, including the default -1, makes hasMaxLines false, which turns off
	 * both the line cap and the more view in FlowLayout.
	 */
	private int maxLines = -1;
    
    public FlowLayoutConfig(Context context, AttributeSet attrs) {
    	
    	// Attributes are read by index into StyleableIds.FlowLayout, and recycle runs in finally
    	// so the TypedArray is released even when a read throws.
    	TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout);
        try {
            setOrientation(a.getInteger(1, LinearLayout.HORIZONTAL));
            setDebugDraw(a.getBoolean(3, false));
            setWeightDefault(a.getFloat(4, 0.0f));
            // A missing gravity reads as NO_GRAVITY, which setGravity turns into LEFT | TOP.
            setGravity(a.getInteger(0, Gravity.NO_GRAVITY));
            setLayoutDirection(a.getInteger(2, View.LAYOUT_DIRECTION_LTR));
            maxLines = a.getInteger(5, -1);
            maxItemsPerLine = maxLines;
        } finally {
            a.recycle();
        }
	}
    
    public void setWeightDefault(float weight) {
        // Negative weights become 0, so -1.5f is stored as 0.0f.
        this.weightDefault = Math.max(0.0f, weight);
    }
    
    /**
	 * @param maxItemsPerLine the maxItemsPerLine to set
	 */
	public void setMaxItemsPerLine(int maxItemsPerLine) {
		this.maxItemsPerLine = maxItemsPerLine;
	}
	
	public void setDebugDraw(boolean debugDraw) {
        this.debugDraw = debugDraw;
    }
	
	/**
     * @return true if max lines is specified
     */
    public boolean hasMaxLines() {
        return (maxLines > 0);
    }
    
    /**
	 * @return the maxItemsPerLine
	 */
	public int getMaxItemsPerLine() {
		return maxItemsPerLine;
	}
	
	public void setOrientation(int orientation) {
        // Any value other than VERTICAL, including invalid ones, is stored as HORIZONTAL;
        // setLayoutDirection likewise keeps only RTL and maps everything else to LTR.
        if (orientation == LinearLayout.VERTICAL) {
            this.orientation = orientation;
        } else {
            this.orientation = LinearLayout.HORIZONTAL;
        }
    }
	
	/**
	 * @return the maxLines
	 */
	public int getMaxLines() {
		return maxLines;
	}
	
	public void setGravity(int gravity) {
        // Each axis without gravity bits gets a default, so CENTER_VERTICAL alone becomes
        // CENTER_VERTICAL | LEFT.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.LEFT;
        }

        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.TOP;
        }

        this.gravity = gravity;
    }
	
	/**
	 * @return the orientation
	 */
	public int getOrientation() {
		return orientation;
	}
    
    public void setLayoutDirection(int direction) {
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            this.layoutDirection = direction;
        } else {
            this.layoutDirection = View.LAYOUT_DIRECTION_LTR;
        }
    }
    
    /**
	 * @return the debugDraw
	 */
	public boolean isDebugDraw() {
		return debugDraw;
	}
	
	/**
	 * @return the weightDefault
	 */
	public float getWeightDefault() {
		return weightDefault;
	}

	/**
	 * @return the gravity
	 */
	public int getGravity() {
		return gravity;
	}
	
	public int getLayoutDirection() {
		return layoutDirection;
	}
}
