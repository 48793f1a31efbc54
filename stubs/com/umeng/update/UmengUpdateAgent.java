// Stand-in for the Umeng update-check service com.umeng.update.UmengUpdateAgent. The version on
// offer is the JVM property doctor.update.version (unset: nothing newer is on offer). A check
// compares it with the installed versionName and answers the listener on the main thread with the
// SDK's status (0 update, 1 no update); with an update on offer it shows UpdateDialogActivity,
// whose buttons reach the registered UmengDialogButtonListener.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static final int STATUS_UPDATE = 0;
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static boolean updateOnlyWifi = true;

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
		check(context);
	}

	public static void forceUpdate(Context context) {
		check(context);
	}

	/** A dialog button: the SDK's status (5 update, 7 not now) goes to the registered listener. */
	static void onDialogButton(int status) {
		if (dialogListener != null) {
			dialogListener.onClick(status);
		}
	}

	private static void check(final Context context) {
		final String offered = System.getProperty("doctor.update.version");
		String installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			installed = null;
		}
		final boolean newer = offered != null && installed != null && compare(offered, installed) > 0;
		final UmengUpdateListener listener = updateListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(newer ? STATUS_UPDATE : STATUS_NO_UPDATE, null);
				}
				if (newer) {
					context.startActivity(new Intent(context, UpdateDialogActivity.class)
							.putExtra(UpdateDialogActivity.EXTRA_VERSION, offered).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		});
	}

	/** Dotted version names compared part by part as numbers ("1.10" is newer than "1.9"). */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
