/*
 * Focuses the couponsList widget, then asks it to show the keyboard, so input goes to that widget.
 */
package com.calbevel.doctor.activity;

class SendHongBaoFocusRunnable implements Runnable {
    
    final SendHongBaoActivity activity;
    
    
    SendHongBaoFocusRunnable(SendHongBaoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.couponsList.requestFocus();
        activity.couponsList.showKeyboard();
    }
    
}
