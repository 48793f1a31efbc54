/*
 * ScrollView whose vertical overscroll distance comes from an attribute and whose edge glow is
 * made transparent by reflection. readAttributes loads the range and the enable flag and then
 * swaps the glow, so both happen only in the constructors that take attributes. The one-argument
 * constructor keeps range 0, overscroll enabled and the default glow. overScrollBy applies the
 * stored values on every scroll.
 */
package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.lang.reflect.Field;

/**
 * <p>
 * 可以过度滚动的scrollview
 * </p>
 */
public class OverScrollView extends ScrollView {

    /**
     * Pixels of vertical overscroll allowed, from attribute index 0, default 0.
     */
    private int overScrollRange = 0;

    /**
     * Attribute index 2, default true; it is consulted only when the content has no scroll range.
     */
    private boolean overScrollEnabled = true;

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Writes ScrollView's private mEdgeGlowTop and mEdgeGlowBottom fields. On API 14 and up, both
     * are replaced by one shared TransparentEdgeEffect. Below that, the existing objects are kept,
     * and their mGlow and mEdge drawables are set to transparent ColorDrawables. Any failure, such
     * as a field missing on a given platform build, is only logged and the default glow stays.
     */
    private void replaceEdgeGlow() {
        try {
            Class<?> claz = Class.forName(ScrollView.class.getName());
            if (Build.VERSION.SDK_INT >= 14) {
                Field edgeGlowTop = claz.getDeclaredField("mEdgeGlowTop");
                Field edgeGlowBottom = claz.getDeclaredField("mEdgeGlowBottom");
                edgeGlowTop.setAccessible(true);
                edgeGlowBottom.setAccessible(true);
                TransparentEdgeEffect edgeEffect = new TransparentEdgeEffect(getContext());
                edgeGlowTop.set(this, edgeEffect);
                edgeGlowBottom.set(this, edgeEffect);
            } else {
                Field edgeGlowTop = claz.getDeclaredField("mEdgeGlowTop");
                Field edgeGlowBottom = claz.getDeclaredField("mEdgeGlowBottom");
                edgeGlowTop.setAccessible(true);
                edgeGlowBottom.setAccessible(true);
                Object edgeGlowTopObj = edgeGlowTop.get(this);
                Object edgeGlowBottomObj = edgeGlowBottom.get(this);
                // Looks up the glow class from the runtime object, so its private fields are found
                // on the actual class.
                Class<?> edgeGlowCls = Class.forName(edgeGlowTopObj.getClass().getName());
                Field glowField = edgeGlowCls.getDeclaredField("mGlow");
                glowField.setAccessible(true);
                glowField.set(edgeGlowTopObj, new ColorDrawable(Color.TRANSPARENT));
                glowField.set(edgeGlowBottomObj, new ColorDrawable(Color.TRANSPARENT));
                Field edgeField = edgeGlowCls.getDeclaredField("mEdge");
                edgeField.setAccessible(true);
                edgeField.set(edgeGlowTopObj, new ColorDrawable(Color.TRANSPARENT));
                edgeField.set(edgeGlowBottomObj, new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray ta = context.obtainStyledAttributes(attrs, WidgetStyleableIds.OverScroll);
        overScrollRange = ta.getDimensionPixelSize(0, 0);
        overScrollEnabled = ta
                .getBoolean(2, true);
        ta.recycle();
        replaceEdgeGlow();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                    int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                    boolean isTouchEvent) {
        // Replaces the framework's vertical limit with the configured range; maxOverScrollX passes
        // through unchanged.
        maxOverScrollY = overScrollRange;
        // With overscroll disabled, content shorter than the view cannot be pulled at all, while
        // scrollable content still gets the configured range. Example: range 50 with overscroll
        // disabled gives 50 for a long list and 0 for a short one.
        if (!overScrollEnabled && scrollRangeY == 0) {
            maxOverScrollY = 0;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
