package com.calbevel.widget.util;

import android.content.Context;

public class DensityUtils {

	/**
	 * Rounds to the nearest pixel: 16dp at density 3.0 gives 48.
	 */
	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
