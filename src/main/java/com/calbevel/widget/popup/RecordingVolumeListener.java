/*
 * Maps the recorder's amplitude reports onto the popup's eight volume frames, skipping updates
 * while the countdown view is shown.
 */
package com.calbevel.widget.popup;

import com.calbevel.doctor.chat.AmplitudeListener;

class RecordingVolumeListener implements AmplitudeListener {

    final RecordingPopup popup;

    RecordingVolumeListener(RecordingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAmplitude(float amp) {
        if (null != popup.volumeView && !popup.counting) {
            // Clamped to 0..7 before truncation: 3.6 picks frame 3, 9 picks frame 7, and -2 picks
            // frame 0.
            if (amp > 7) {
                amp = 7;
            }
            if (amp < 0) {
                amp = 0;
            }
            popup.volumeView.setImageDrawable(popup.volumeFrames[(int)amp]);
        }
    }

}
