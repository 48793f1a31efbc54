package com.calbevel.widget.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Turns one emotion code into text that shows the emotion's image and still reads as the code.
 */
public class EmotionParser {

	/**
	 * A code that is no emotion's comes back as plain text.
	 */
	public static SpannableString parse(Context context, String code) {
		SpannableString span = new SpannableString(code);
		Emotion emotion = EmotionManager.getInstance().getEmotion(code);
		if (emotion != null) {
			span.setSpan(new ImageSpan(EmotionManager.getInstance().getTextDrawable(context, emotion)), 0,
					code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
