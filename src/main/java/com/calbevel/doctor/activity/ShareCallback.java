/*
 * Runs when the share is confirmed. It records an analytics event for the activity's message type,
 * forwards the content to the chosen target according to the activity's forwardType, shows the
 * shared toast and closes the activity. An exception is only printed, and the steps after it are
 * skipped; cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AnalyticsTracker;
import com.calbevel.doctor.util.MsgUtil;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmCallback;

class ShareCallback implements ConfirmCallback {
    final SelectShareActivity activity;
    final int shareType;
    final String targetId;

    ShareCallback(SelectShareActivity activity, int shareType, String targetId) {
        this.activity = activity;
        this.shareType = shareType;
        this.targetId = targetId;
    }

    @Override // com.calbevel.widget.popup.ConfirmCallback
    public void onConfirm() {
        try {
            AnalyticsTracker.getInstance().trackShareEvent(this.activity, this.activity.msgType);
            // Only forward type 3, which forwards an account by the uid extra, and type 20, which
            // forwards an article from the bundle's extras, send anything. Any other type still
            // shows the toast and finishes.
            switch (this.activity.forwardType) {
                case 3:
                    // A missing uid extra is forwarded as the string "0".
                    MsgUtil.forwardAccountMsg(this.activity, this.shareType, this.activity.forwardSession, this.targetId, String.valueOf(this.activity.intent.getLongExtra("intent.account.uid", 0L)));
                    break;
                case 20:
                    Bundle extra = this.activity.intent.getExtras();
                    // When the intent has no extras, nothing is forwarded, but the success toast
                    // and finish still follow.
                    if (extra != null) {
                        MsgUtil.forwardArticleMsg(this.activity, this.shareType, this.activity.forwardSession, this.targetId, extra.getString("message.article.title"), extra.getString("message.article.pic"), extra.getString("message.article.abstract"), extra.getString("message.article.url"), extra.getString("message.article.uid"), extra.getString("message.article.name"), extra.getString("message.article.tid"));
                        break;
                    }
                    break;
            }
            ToastUtils.showToastResource(this.activity, R.string.shared, 0).show();
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.calbevel.widget.popup.ConfirmCallback
    public void onCancel() {
    }
}
