/*
 * Link callback that opens each clicked link value in the in-app BrowserActivity, passed as the
 * browser.url extra.
 */
package com.calbevel.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.widget.LinkClickCallback;

class OpenBrowserListener implements LinkClickCallback {

    final ChatAdapter owner;

    OpenBrowserListener(ChatAdapter owner_) {
        owner = owner_;
    }

    @Override
    public void onLinkClick(View v, String value) {
        // The target class is set after the extra is added; the context needed for setClass comes
        // from the owning adapter.
        Intent i = new Intent();
        i.putExtra("browser.url", value);
        i.setClass(owner.context, BrowserActivity.class);
        owner.context.startActivity(i);
    }

}
