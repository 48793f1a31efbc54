package com.calbevel.widget.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;

/**
 * Shows each emotion code in a text as the emotion's image. The text itself stays unchanged.
 */
public class SpanFormatter {

	public static void format(Context context, SpannableStringBuilder builder) {
		EmotionManager manager = EmotionManager.getInstance();
		Matcher matcher = manager.getCodePattern().matcher(builder);
		while (matcher.find()) {
			Emotion emotion = manager.getEmotion(matcher.group());
			if (emotion != null) {
				builder.setSpan(new ImageSpan(manager.getTextDrawable(context, emotion)), matcher.start(),
						matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
}
