/*
 * When the popup closes, hides the activity's content view and shows its empty view, so the screen
 * falls back to the empty state.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.PopupWindow;

class SendHongBaoDismissListener implements PopupWindow.OnDismissListener {
    
    final SendHongBaoActivity activity;
    
    
    SendHongBaoDismissListener(SendHongBaoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        activity.contentView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }
    
}
