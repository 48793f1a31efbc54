/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: its voice recorder. The
 * microphone is a device the stand-in does not drive: a recording is silence. Stopping writes a
 * valid AMR file of the recorded length (no-data frames of 20 ms each), and while recording the
 * handler gets the level heard, 0, every AMPLITUDE_INTERVAL_MS as Message.what.
 */
package com.easemob.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class VoiceRecorder {

    static final long AMPLITUDE_INTERVAL_MS = 100;
    private static final byte[] AMR_HEADER = {'#', '!', 'A', 'M', 'R', '\n'};
    /** Frame header of an AMR frame that carries no speech data. */
    private static final byte AMR_NO_DATA = 0x7C;
    private static final int AMR_FRAME_MS = 20;

    private final Handler handler;
    private volatile boolean recording;
    private long startTime;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts a recording for the chat with toChatUsername; returns the path it will be saved at. */
    public String startRecording(String appKey, String toChatUsername, Context context) {
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, toChatUsername + System.currentTimeMillis() + ".amr");
        startTime = System.currentTimeMillis();
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (recording) {
                    handler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(AMPLITUDE_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "VoiceRecorder").start();
        return file.getAbsolutePath();
    }

    public boolean isRecording() {
        return recording;
    }

    /** Ends the recording and saves it; returns its length in seconds. */
    public int stopRecoding() throws IOException {
        recording = false;
        long length = System.currentTimeMillis() - startTime;
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(AMR_HEADER);
            byte[] frames = new byte[(int) (length / AMR_FRAME_MS)];
            Arrays.fill(frames, AMR_NO_DATA);
            out.write(frames);
        } finally {
            out.close();
        }
        return (int) (length / 1000);
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
