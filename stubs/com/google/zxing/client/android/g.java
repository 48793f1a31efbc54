// Stand-in for the zxing Android client's InactivityTimer (obfuscated name g): closes the scanner after five
// minutes without a scan. a() = a scan happened, b() = paused, c() = resumed, d() = shut down. The battery
// watch of the original is left out (a device).
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class g {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask;

	public g(final Activity activity) {
		finishTask = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
	}

	public void a() {
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	public void b() {
		handler.removeCallbacks(finishTask);
	}

	public void c() {
		a();
	}

	public void d() {
		handler.removeCallbacks(finishTask);
	}
}
