/*
 * Appends text to a SpannableStringBuilder with a size and color taken from resource ids.
 */
package com.calbevel.widget.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {
	private static int dpToSp(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Divides by scaledDensity and rounds to the nearest integer: 32 with scaledDensity 2.0
		// gives 16.
		return (int) (dp / scale + 0.5f);
	}

	private static void applySpan(Context context,
			SpannableStringBuilder builder, int start, int end, int size,
			int color) {
		// An empty append leaves start equal to end and gets no spans.
		if (start >= 0 && start < end && end != -1) {
			// getDimension returns pixels, which dpToSp scales down before AbsoluteSizeSpan reads
			// the value as dip.
			size = dpToSp(context, context.getResources().getDimension(size));
			// Exclusive-exclusive spans do not stretch over text appended later.
			builder.setSpan(new AbsoluteSizeSpan(size, true), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			color = context.getResources().getColor(color);
			builder.setSpan(new ForegroundColorSpan(color), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	public static void appendStyled(Context context,
			SpannableStringBuilder builder, String s, int size, int color) {
		int start = builder.length();
		builder.append(s);
		applySpan(context, builder, start, builder.length(), size, color);
	}
}
