/*
 * Receives a finished recording's success flag, file path and duration in milliseconds.
 */
package com.calbevel.widget.popup;

/**
 * 录音结束后的回调
 *
 */
public interface RecordingCallback {
    void onRecordingFinished(boolean success, String filePath, long recordTime);
}
