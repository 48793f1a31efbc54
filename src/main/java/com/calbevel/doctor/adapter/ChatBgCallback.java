/*
 * Callback that is handed the background view and its ChatBgLayout when a chat background changes.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

import com.calbevel.widget.ChatBgLayout;

public interface ChatBgCallback {
    void onBackgroundChanged(View bg, ChatBgLayout chatBgLayout);
}
