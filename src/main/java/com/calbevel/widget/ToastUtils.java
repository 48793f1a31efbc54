/*
 * Reuses one static Toast: the first call builds it, and later calls only replace its text and
 * duration. The methods return it without calling show, so the caller decides when it appears.
 */
package com.calbevel.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * <p/>
 * Title: ToastUtils
 * </p>
 * <p/>
 * Description: 单例Toast
 * </p>
 */

public class ToastUtils {

    private static Toast lastToast;

    public static Toast showToastResource(Context context, int resId, int shortly) {
        if (lastToast == null) {
            // Prefers the application context because the Toast outlives any single caller in a
            // static field.
            Context context1 = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            lastToast = Toast.makeText(context1, resId, shortly);
        } else {
            lastToast.setText(resId);
            lastToast.setDuration(shortly);
        }
        return lastToast;
    }

    public static Toast showToastText(Context context, CharSequence charSequence, int shortly) {
        if (lastToast == null) {
            Context context1 = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            lastToast = Toast.makeText(context1, charSequence, shortly);
        } else {
            // Once the Toast exists, the context argument is ignored.
            lastToast.setText(charSequence);
            lastToast.setDuration(shortly);
        }
        return lastToast;
    }
}
