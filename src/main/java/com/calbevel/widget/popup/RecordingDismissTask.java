/*
 * Delayed close for RecordingPopup. It clears the countdown flag, then closes the window without
 * running the overridden dismiss logic.
 */
package com.calbevel.widget.popup;

class RecordingDismissTask implements Runnable {

    final RecordingPopup popup;

    RecordingDismissTask(RecordingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.counting = false;
        popup.superDismiss();
    }
}
