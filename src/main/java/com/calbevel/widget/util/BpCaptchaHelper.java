/*
 * Generates a four-character code from CHARS and draws it into a 240x80 bitmap with random
 * colours, offsets and tilts plus four noise lines. The singleton keeps the last code, so
 * getExpectedBp returns null until getBitmap runs, and each getBitmap call replaces the code.
 */
package com.calbevel.widget.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Makes the captcha asked for after repeated failed logins: a random code of lowercase letters and
 * digits, drawn into a bitmap with some noise lines.
 */
public class BpCaptchaHelper {
	private static final String CHARS = "abcdefghjkmnpqrstuvwxyz23456789";
	private static final int LENGTH = 4;
	private static final int WIDTH = 240;
	private static final int HEIGHT = 80;

	private static BpCaptchaHelper instance;

	private final Random random = new Random();
	private String code;

	public static synchronized BpCaptchaHelper getInstance() {
		if (instance == null) {
			instance = new BpCaptchaHelper();
		}
		return instance;
	}

	/**
	 * Makes a new code and returns its picture; getExpectedBp then returns that code.
	 */
	public Bitmap getBitmap() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = builder.toString();

		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(240, 240, 240));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 0.6f);
		paint.setFakeBoldText(true);
		// Splits the width into LENGTH + 1 columns of 48 px; each character starts half a column
		// in plus up to 23 px more, so the first lands between 24 and 47.
		int step = WIDTH / (LENGTH + 1);
		for (int i = 0; i < LENGTH; i++) {
			paint.setColor(randomDarkColor());
			float x = step * (i + 0.5f) + random.nextInt(step / 2);
			// Baseline lies between 52 and 67 px: 0.65 × 80 plus up to 15.
			float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5);
			canvas.save();
			// Tilts each character by -20 to 20 degrees about its own drawing point; save and
			// restore keep the turn from carrying over to the next one.
			canvas.rotate(random.nextInt(41) - 20, x, y);
			canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
			canvas.restore();
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < 4; i++) {
			paint.setColor(randomDarkColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
					random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	public String getExpectedBp() {
		return code;
	}

	private int randomDarkColor() {
		// Channels below 150 keep text and lines dark against the light grey background.
		return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
	}
}
