package com.calbevel.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.calbevel.widget.util.DensityUtils;
import com.calbevel.widget.util.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The emotions of the chat, in picker order: emo_0 to emo_88, then ee_1 to ee_29. Each is written
 * in text as its image name in brackets, for example "[emo_12]".
 */
public class EmotionManager {
	/**
	 * Pages of the picker: 20 emotions on each page and 18 on the last, so 118 in all.
	 */
	public static final int PAGE_COUNT = 6;

	private static EmotionManager instance;

	private final List<Emotion> emotions = new ArrayList<Emotion>();
	private final Map<String, Emotion> emotionsByCode = new HashMap<String, Emotion>();
	private final Pattern codePattern = Pattern.compile("\\[(emo|ee)_\\d+\\]");

	private EmotionManager() {
		for (int i = 0; i <= 88; i++) {
			add("emo_" + i);
		}
		for (int i = 1; i <= 29; i++) {
			add("ee_" + i);
		}
	}

	public static synchronized EmotionManager getInstance() {
		if (instance == null) {
			instance = new EmotionManager();
		}
		return instance;
	}

	private void add(String drawableName) {
		Emotion emotion = new Emotion("[" + drawableName + "]", drawableName);
		emotions.add(emotion);
		emotionsByCode.put(emotion.getCode(), emotion);
	}

	public List<Emotion> getEmotions() {
		return emotions;
	}

	/**
	 * Null when code is no emotion's code.
	 */
	Emotion getEmotion(String code) {
		return emotionsByCode.get(code);
	}

	/**
	 * Matches every code that may stand for an emotion; getEmotion tells which are real.
	 */
	Pattern getCodePattern() {
		return codePattern;
	}

	/**
	 * The emotion's image sized 20dp square, the size it takes in a line of text.
	 */
	Drawable getTextDrawable(Context context, Emotion emotion) {
		Drawable drawable = DrawableUtils.loadDrawable(context, emotion.getDrawableName());
		int size = DensityUtils.dp2px(context, 20.0f);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}
}
