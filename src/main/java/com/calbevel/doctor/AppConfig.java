package com.calbevel.doctor;

import android.content.Context;

import java.io.File;

/**
 * These fields keep their defaults (null or 0) until init runs, which happens only in the
 * package-named process.
 */
public class AppConfig {
    public static short statusFlag = 1;

    public static int sessionFlag = 1;

    public static String cacheDir;

    public static int maxImageSize;

    public static int thumbSize;

    public static int mediumSize;

    public static int largeSize;

    public static void init(Context context) {
        // Ends with a separator, so callers append a file name directly.
        cacheDir = context.getCacheDir().getAbsolutePath() + File.separator + "avarta"
                + File.separator;
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.px100);
        mediumSize = context.getResources().getDimensionPixelSize(R.dimen.px150);
        largeSize = context.getResources().getDimensionPixelSize(R.dimen.px200);
        // A fixed value, unlike the three sizes above, which come from dimension resources.
        maxImageSize = 800;
    }
}
