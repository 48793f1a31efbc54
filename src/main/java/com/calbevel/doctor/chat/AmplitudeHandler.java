/*
 * Turns messages sent to this handler by the voice recorder into amplitude callbacks, scaled from
 * each message's what value.
 */
package com.calbevel.doctor.chat;

import android.os.Handler;
import android.os.Message;

class AmplitudeHandler extends Handler
{
    final VoiceRecordManager owner;

    AmplitudeHandler(VoiceRecordManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (owner.listener != null)
        {
            // This is integer arithmetic, so a what of 10 gives 70 / 20 = 3 before it widens to
            // float.
            owner.listener.onAmplitude(msg.what * 7 / 20);
        }
    }
}
