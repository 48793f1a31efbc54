// Stand-in for the zxing Android client's DecodeThread and its decode handler: a thread
// with its own looper whose handler getHandler() takes the preview frames (R.id.decode: obj = ARGB pixels, arg1 =
// width, arg2 = height) and R.id.quit. Each frame is decoded with zxing core; the result goes to the
// activity's handler as R.id.decode_succeeded (obj = the com.google.zxing.Result) or R.id.decode_failed.
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calbevel.doctor.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private Handler handler;

	/** Null or empty formats look for every format. */
	public DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
			String characterSet, ResultPointCallback resultPointCallback) {
		this.activity = activity;
		if (baseHints != null) {
			hints.putAll(baseHints);
		}
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	/** The decode handler; waits until the thread has made it. */
	public Handler getHandler() {
		try {
			handlerReady.await();
		} catch (InterruptedException e) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(Looper.myLooper(), activity, hints);
		handlerReady.countDown();
		Looper.loop();
	}

	private static final class DecodeHandler extends Handler {

		private final CaptureActivity activity;
		private final MultiFormatReader reader = new MultiFormatReader();

		DecodeHandler(Looper looper, CaptureActivity activity, Map<DecodeHintType, Object> hints) {
			super(looper);
			this.activity = activity;
			reader.setHints(hints);
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == R.id.decode) {
				decode((int[]) message.obj, message.arg1, message.arg2);
			} else if (message.what == R.id.quit) {
				Looper.myLooper().quit();
			}
		}

		private void decode(int[] pixels, int width, int height) {
			Result rawResult = null;
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			try {
				rawResult = reader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// no code in this frame
			} finally {
				reader.reset();
			}
			Handler resultHandler = activity.getHandler();
			if (resultHandler == null) {
				return;
			}
			if (rawResult != null) {
				Message.obtain(resultHandler, R.id.decode_succeeded, rawResult).sendToTarget();
			} else {
				Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
			}
		}
	}
}
