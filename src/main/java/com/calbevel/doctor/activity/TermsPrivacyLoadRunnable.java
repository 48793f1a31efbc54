/*
 * Reads the terms_privacy.html asset, then hands the text to TermsPrivacyTextRunnable via
 * runOnUiThread, since views may only be changed on the UI thread.
 */
package com.calbevel.doctor.activity;

class TermsPrivacyLoadRunnable implements Runnable {

    final TermsPrivacyActivity activity;
    
    
    TermsPrivacyLoadRunnable(TermsPrivacyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final String contentText = activity.readAssetText("terms_privacy.html");
        activity.runOnUiThread(new TermsPrivacyTextRunnable(this, contentText));
    }
    
}
