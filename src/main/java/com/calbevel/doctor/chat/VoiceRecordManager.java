/*
 * Wraps one VoiceRecorder whose messages go to an AmplitudeHandler, which forwards amplitudes to
 * the listener set here. startRecording records to the given path only while no recording is
 * marked active. stopRecording stops the recorder if it is recording and returns the recorder's
 * file path.
 */
package com.calbevel.doctor.chat;

import android.os.Handler;

import com.easemob.util.VoiceRecorder;
import com.calbevel.doctor.SMTApplication;

public class VoiceRecordManager
{
    private static VoiceRecordManager instance = null;
    private boolean recording = false;
    private Handler micImageHandler;
    private VoiceRecorder recorder;
    /**
     * Package-visible so AmplitudeHandler can read it; while it is null, amplitudes are dropped.
     */
    AmplitudeListener listener;

    public static synchronized VoiceRecordManager getInstance()
    {
        if (instance == null)
        {
            instance = new VoiceRecordManager();
        }
        return instance;
    }

    private VoiceRecordManager()
    {
        micImageHandler = new AmplitudeHandler(this);
        recorder = new VoiceRecorder(micImageHandler);
    }

    public void setListener(AmplitudeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns false when already recording or when the recorder throws, because the flag is set
     * only after startRecording returns normally.
     */
    public boolean startRecording(String voiceFilePath)
    {
        if (!recording)
        {
            try
            {
                recorder.startRecording(null, voiceFilePath, SMTApplication.getAppContext());
                recording = true;
                return true;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String stopRecording()
    {
        recording = true;
        try
        {
            if (recorder.isRecording())
            {
                recorder.stopRecoding();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The flag is cleared even if stopping threw, so startRecording can be called again.
        recording = false;
        return recorder.getVoiceFilePath();
    }

}
