/*
 * Public entry point for the share popup. It passes showShare to BasePopup as the only
 * construction parameter, which createPopup unpacks to build a SharePopupView. It also holds the
 * callback that the popup's four buttons report to.
 */
package com.calbevel.widget.popup;

import android.content.Context;

import com.calbevel.widget.callback.IndexCallback;

public class SharePopupController extends BasePopup {

    IndexCallback listener = null;

    public SharePopupController(Context context, boolean showShare) {
        super(true, context, new Object[]{Boolean.valueOf(showShare)});
    }

    @Override
    protected ContentPopup createPopup(Object... params) {
        // params[0] must be a Boolean, as the constructor supplies, because a null would fail on
        // unboxing.
        return new SharePopupView(this, context, (Boolean)params[0]);
    }

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    public void setCollected(boolean collected) {
        ((SharePopupView)popup).setCollectedState(collected);
    }
}
