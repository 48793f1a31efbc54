/*
 * Runs on the UI thread: it renders the asset's HTML into the activity's content view as styled
 * text and colours it with the hyperlink colour.
 */
package com.calbevel.doctor.activity;

import android.text.Html;

import com.calbevel.doctor.R;

class TermsPrivacyTextRunnable implements Runnable {
    
    final TermsPrivacyLoadRunnable parent;
    
    final String html;
    
    
    TermsPrivacyTextRunnable(TermsPrivacyLoadRunnable parent, String html) {
        this.parent = parent;
        this.html = html;
    }
    
    @Override
    public void run() {
        parent.activity.contentView.setText(Html.fromHtml(html));
        parent.activity.contentView.setTextColor(parent.activity.getResources().getColor(R.color.hyperlink));
    }
    
}
