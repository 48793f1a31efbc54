/*
 * When playback ends, releases the MediaPlayer and nulls it before calling stop(), so stop() does
 * not stop or release it a second time.
 */
package com.calbevel.doctor.voice;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    PlaybackCompletionListener(final VoicePlayer voicePlayer) {
        super();
        this.voicePlayer = voicePlayer;
    }

    final VoicePlayer voicePlayer;

    public void onCompletion(final MediaPlayer mp) {
        voicePlayer.mediaPlayer.release();
        voicePlayer.mediaPlayer = null;
        voicePlayer.stop();

    }
}
