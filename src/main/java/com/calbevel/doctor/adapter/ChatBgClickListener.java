/*
 * Forwards a tap to the adapter's linkListener as a background change, passing the tapped view and
 * its tag as the ChatBgLayout.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

import com.calbevel.widget.ChatBgLayout;
import com.calbevel.widget.ViewTapCallback;

class ChatBgClickListener implements ViewTapCallback {

    final ChatAdapter adapter;

    ChatBgClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onViewTap(View v) {
        if (adapter.linkListener != null) {
            // Any failure is swallowed, including a tag that is not a ChatBgLayout, and the tap
            // then has no effect.
            try {
                adapter.linkListener.onBackgroundChanged(v, (ChatBgLayout) v.getTag());
            } catch (Exception ignore) {
            }
        }
    }
}
