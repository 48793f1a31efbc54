/*
 * Recording phases: recording, release-to-cancel armed, and stopped.
 */
package com.calbevel.widget.popup;

/**
 * 语音录制状态
 *
 */
public enum RecordingState {
    RECORDING,
    RELEASE_TO_CANCEL,
    STOPED
}
