/*
 * When a chat bubble's background changes and the anchor is a SweetText, shows a tip popup with
 * its text; other anchors are ignored.
 */
package com.calbevel.doctor.activity;

import android.graphics.Rect;
import android.view.View;

import com.calbevel.doctor.adapter.ChatBgCallback;
import com.calbevel.widget.ChatBgLayout;
import com.calbevel.widget.SweetText;

class VisitHistoryChatBubbleListener implements ChatBgCallback {
    
    final VisitHistoryChatActivity activity;
    
    
    VisitHistoryChatBubbleListener(VisitHistoryChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onBackgroundChanged(View anchor, ChatBgLayout bg) {
        if (anchor instanceof SweetText) {
            Rect anchorRect = new Rect();
            // Both rectangles are in screen coordinates, so the helper can place the tip against
            // the anchor within the message list's visible area.
            anchor.getGlobalVisibleRect(anchorRect);
            Rect parentRect = new Rect();
            activity.messageList.getGlobalVisibleRect(parentRect);
            VisitHistoryChatActivity.showTipPopup(activity, bg, anchorRect, parentRect, ((SweetText)anchor).getText().toString());
        }
    }
    
}
