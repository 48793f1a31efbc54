/*
 * Enforces the recording popup's time limit. In the last ten seconds, each tick switches the popup
 * to its countdown view. On finish, the timer ends the recording.
 */
package com.calbevel.widget.popup;

import android.os.CountDownTimer;
import android.view.View;

class RecordingCountDownTimer extends CountDownTimer {

    final RecordingPopup popup;

    public RecordingCountDownTimer(RecordingPopup popup, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.popup = popup;
    }

    @Override
    public void onFinish() {
        // STOPED is set before dismiss, so dismiss takes its time-up branch.
        popup.state = RecordingState.STOPED;
        popup.dismiss();
    }

    @Override
    public void onTick(long leftTime) {
        if (leftTime < 10000) {
            popup.counting = true;
            popup.warningView.setVisibility(View.GONE);
            popup.countdownView.setVisibility(View.VISIBLE);
            popup.recordingView.setVisibility(View.GONE);
            // Whole seconds left, rounded down: 9700 ms shows 9, and 400 ms shows 0.
            popup.countdownText.setText(String.valueOf((int)leftTime / 1000));
        }
    }
}
