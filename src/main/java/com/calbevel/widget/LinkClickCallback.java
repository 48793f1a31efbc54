/*
 * Callback interface that receives the clicked view and the URL of the link.
 */
package com.calbevel.widget;

import android.view.View;

public interface LinkClickCallback {
    void onLinkClick(View view, String url);
}
