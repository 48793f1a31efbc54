/*
 * Turns a tapped link into a BrowserActivity launch, passing the link's URL as a String extra
 * under "browser.url".
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.widget.LinkClickCallback;

class BrowserLinkListener implements LinkClickCallback {

    final ChatAdapter adapter;
    
    BrowserLinkListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onLinkClick(View v, String url) {
        // A new intent is built for each tap, so no extra from an earlier link carries over.
        Intent i = new Intent();
        i.putExtra("browser.url", url);
        i.setClass(adapter.context, BrowserActivity.class);
        adapter.context.startActivity(i);
    }
}
