/*
 * Drawable helpers: an aspect ratio that tolerates unknown sizes, and lookup of a drawable by the
 * name of a WidgetDrawableIds field.
 */
package com.calbevel.widget.util;

import java.lang.reflect.Field;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.calbevel.widget.WidgetDrawableIds;

public class DrawableUtils {
	public static float getAspectRatio(Drawable drawable) {
		int h = drawable.getIntrinsicHeight();
		int w = drawable.getIntrinsicWidth();
		// Drawables without an intrinsic size report non-positive values, so the ratio falls back
		// to 1; 200 by 100 gives 2.0.
		if(h<=0||w<=0){
			return 1;
		}else{
			return (float) w / h;
		}
	}

	public static Drawable loadDrawable(Context context, String key) {
		Drawable drawable = null;
		try {
			// Reads the static int field named key; the argument to getInt is ignored for static
			// fields.
			Field field = WidgetDrawableIds.class.getDeclaredField(key);
			int id = field.getInt(WidgetDrawableIds.class);
			drawable = context.getResources().getDrawable(id);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		// Each failure above is only printed, so an unknown key or missing resource ends here as a
		// NullPointerException.
		if (drawable == null) {
			throw new NullPointerException();
		}
		return drawable;
	}
}
