/*
 * Drives auto-scrolling for the pager: a message with what 0 moves the pager one page forward and
 * then posts itself again after the pager's scrollInterval, so a single such message keeps the
 * loop going.
 */
package com.calbevel.widget;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    
    final AutoScrollViewPager pager;
    
    AutoScrollHandler(AutoScrollViewPager autoScrollViewPager) {
        this.pager = autoScrollViewPager;
    }
    
    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Advance one page and schedule the next step.
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(0, this.pager.scrollInterval);
                return;
            // Any other message code goes to the base Handler, whose handleMessage does nothing.
            default:
                super.handleMessage(message);
                return;
        }
    }
}
