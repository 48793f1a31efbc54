/*
 * Confirmation callback for the popup shown by confirmUnfollow: confirming calls the adapter's
 * follow for the captured uid, and cancelling does nothing.
 */
package com.calbevel.doctor.adapter;

import com.calbevel.widget.popup.ConfirmCallback;

class UnfollowDialogListener implements ConfirmCallback {

    final RecommendArticleAdapter adapter;
    final String uid;
    
    UnfollowDialogListener(RecommendArticleAdapter adapter, String uid) {
        this.adapter = adapter;
        this.uid = uid;
    }
    
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        adapter.follow(uid);
    }
    
}
