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

    // Chat avatars load at the thumbnail size, and shared article and diet images at the large one.
    public static int HEAD_IMAGE_SIZE;

    public static int CONTENT_IMAGE_SIZE;

    private static final String[] SERVER_HOSTS = {"https://api.health-app.example",
            "https://api.clinic-service.example", "https://c.upload.example"};

    /**
     * The JVM property doctor.server (e.g. http://127.0.0.1:8099) points the code's fixed server
     * hosts at another address; unset, the code's own addresses stand.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("doctor.server");
        if (server != null) {
            for (String host : SERVER_HOSTS) {
                if (url.startsWith(host)) {
                    return server + url.substring(host.length());
                }
            }
        }
        return url;
    }

    public static void init(Context context) {
        // Ends with a separator, so callers append a file name directly.
        cacheDir = context.getCacheDir().getAbsolutePath() + File.separator + "avarta"
                + File.separator;
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.px100);
        mediumSize = context.getResources().getDimensionPixelSize(R.dimen.px150);
        largeSize = context.getResources().getDimensionPixelSize(R.dimen.px200);
        HEAD_IMAGE_SIZE = thumbSize;
        CONTENT_IMAGE_SIZE = largeSize;
        // A fixed value, unlike the three sizes above, which come from dimension resources.
        maxImageSize = 800;
    }
}
