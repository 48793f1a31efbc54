/*
 * Shows a centered popup while a voice clip records through the VoiceRecordManager singleton, and
 * turns the end of the recording into a callback. startRecording opens the popup and starts a
 * 60-second RecordingCountDownTimer. setState switches the hint between the fling-to-cancel and
 * release-to-cancel prompts. The overridden dismiss reads the state to decide whether to deliver
 * the file, discard it, or warn that the clip was too short. The timer, the volume listener and
 * the delayed dismiss task all write the package-visible fields directly, and the window really
 * closes only through superDismiss.
 */
package com.calbevel.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AmplitudeListener;
import com.calbevel.doctor.chat.VoiceRecordManager;

public class RecordingPopup extends PopupWindow {

    /**
     * Current phase. It is null before the first successful startRecording, and dismiss does
     * nothing while it is null.
     */
    RecordingState state;
    private RecordingCallback callback;
    private Context context;
    /**
     * Start time in ms of the active recording. Zero means nothing is pending, which makes a
     * repeat dismiss after STOPED do nothing.
     */
    private long startTime = 0l;
    private View contentView;
    View warningView;
    View countdownView;
    View recordingView;
    TextView countdownText;
    private TextView hintText;
    /**
     * Set once the timer enters its last ten seconds. While it is set, the volume listener stops
     * changing the volume image.
     */
    boolean counting = false;
    ImageView volumeView;
    private RecordingCountDownTimer timer;
    /**
     * Posted with a delay by dismiss to close the window for real.
     */
    private Runnable dismissTask = new RecordingDismissTask(this);
    /**
     * Created without a looper argument, so the delayed close runs on the looper of the thread
     * that built the popup.
     */
    private Handler handler = new Handler();
    /**
     * Eight frames, indexed 0 to 7 by the clamped amplitude.
     */
    Drawable[] volumeFrames = new Drawable[8];

    /**
     * 监听器
     */
    private AmplitudeListener volumeListener = new RecordingVolumeListener(this);

    public RecordingPopup(Context context, RecordingCallback callback) {
        this.context = context;
        this.callback = callback;
        Resources res = context.getResources();
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.recording_popup_view, null);
        setContentView(contentView);
        setWidth(res.getDimensionPixelSize(R.dimen.common_popup_width));
        setHeight(res.getDimensionPixelSize(R.dimen.common_popup_height));
        setAnimationStyle(R.style.CommonPopupAnim);
        // Registers this popup's volume listener on the shared recorder as soon as the popup is
        // built, before any recording starts.
        VoiceRecordManager.getInstance().setListener(volumeListener);
        volumeFrames[0] = res.getDrawable(R.drawable.record_popup_volunm1);
        volumeFrames[1] = res.getDrawable(R.drawable.record_popup_volunm2);
        volumeFrames[2] = res.getDrawable(R.drawable.record_popup_volunm3);
        volumeFrames[3] = res.getDrawable(R.drawable.record_popup_volunm4);
        volumeFrames[4] = res.getDrawable(R.drawable.record_popup_volunm5);
        volumeFrames[5] = res.getDrawable(R.drawable.record_popup_volunm6);
        volumeFrames[6] = res.getDrawable(R.drawable.record_popup_volunm7);
        volumeFrames[7] = res.getDrawable(R.drawable.record_popup_volunm8);
        // Runs last because it looks up views inside the inflated contentView.
        initViews();
    }

    private void initViews() {
        warningView = contentView.findViewById(R.id.record_popup_warning);
        countdownView = contentView.findViewById(R.id.record_popup_countdown);
        recordingView = contentView.findViewById(R.id.record_popup_recording);
        warningView.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        recordingView.setVisibility(View.VISIBLE);
        countdownText = (TextView)contentView.findViewById(R.id.record_popup_countdown_txt);
        volumeView = (ImageView)contentView.findViewById(R.id.record_popup_volunm);
        hintText = (TextView)contentView.findViewById(R.id.recording_popup_hint);
        hintText.setText(R.string.chat_recording_fling_to_cancel);
    }

    /**
     * Restores the normal recording look after an earlier session left the warning or countdown
     * view showing.
     */
    private void resetViews() {
        countdownText.setText(null);
        warningView.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        recordingView.setVisibility(View.VISIBLE);
        hintText.setText(R.string.chat_recording_fling_to_cancel);
        hintText.setBackgroundDrawable(null);
    }

    /**
     * Ignored once the popup is STOPED, so a late gesture update after recording ended cannot
     * change the hint. RECORDING shows the fling-to-cancel hint with no background; any other
     * value shows the release-to-cancel hint on a warning background.
     */
    public void setState(RecordingState state) {
        if (this.state != RecordingState.STOPED) {
            this.state = state;
            if (this.state == RecordingState.RECORDING) {
                hintText.setText(R.string.chat_recording_fling_to_cancel);
                hintText.setBackgroundDrawable(null);
            } else {
                hintText.setText(R.string.chat_recording_release_to_cancel);
                hintText.setBackgroundResource(R.drawable.txt_warning_bg);
            }
        }
    }

    public void startRecording(String path) {
        // If the recorder refuses to start, nothing is shown and no timer starts.
        if (VoiceRecordManager.getInstance().startRecording(path)) {
            resetViews();
            counting = false;
            // The state is assigned before setState because setState ignores calls while the state
            // is still STOPED from the previous session.
            state = RecordingState.RECORDING;
            setState(state);
            // The context must be an Activity, since its decor view anchors the centered popup.
            showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            if (timer != null) {
                timer.cancel();
            }
            // Sets a 60-second limit with ticks every 300 ms. Any earlier timer is cancelled
            // first, so only one timer drives the popup.
            timer = new RecordingCountDownTimer(this, 60 * 1000, 300);
            timer.start();
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void dismiss() {
        // Snapshots the state and marks STOPED at once. A repeat call while the delayed close is
        // pending then finds STOPED with startTime 0 and does nothing.
        final RecordingState state = this.state;
        this.state = RecordingState.STOPED;
        // The user released while still recording.
        if (state == RecordingState.RECORDING) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            String filePath = VoiceRecordManager.getInstance().stopRecording();
            long recordTime = System.currentTimeMillis() - startTime;
            startTime = 0;
            // Clips under one second are not delivered. For example, released 600 ms after the
            // start, the too-short warning shows for 2.5 s and no callback runs.
            if(recordTime < 1000){
                warningView.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                recordingView.setVisibility(View.GONE);
                hintText.setText(R.string.chat_recording_time_too_short);
                handler.postDelayed(dismissTask, 2500);
            }else{
                if (callback != null) {
                    // success is true on this branch, since the snapshot state was RECORDING.
                    callback.onRecordingFinished(state == RecordingState.RECORDING, filePath, recordTime);
                }
                handler.postDelayed(dismissTask, 300);
            }
        } else if (state == RecordingState.RELEASE_TO_CANCEL) {
            // Cancel gesture: the recording stops, its path is discarded, no callback runs, and
            // the window closes immediately.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            VoiceRecordManager.getInstance().stopRecording();
            startTime = 0;
            super.dismiss();
        }else if(state == RecordingState.STOPED && startTime != 0){
            // Reached after the timer finished, because it sets STOPED before calling dismiss. The
            // startTime != 0 check separates this from a repeat dismiss.
            String filePath = VoiceRecordManager.getInstance().stopRecording();
            long recordTime = System.currentTimeMillis() - startTime;
            startTime = 0;
            if(recordTime < 1000){
                warningView.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                recordingView.setVisibility(View.GONE);
                hintText.setText(R.string.chat_recording_time_too_short);
                handler.postDelayed(dismissTask, 2500);
            }else{
                // A full-length clip shows the time-up hint, is delivered as a success, and the
                // window closes 300 ms later.
                warningView.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                recordingView.setVisibility(View.GONE);
                hintText.setText(R.string.chat_recording_time_up);
                if (callback != null) {
                    callback.onRecordingFinished(true, filePath, recordTime);
                }
                handler.postDelayed(dismissTask, 300);
            }
        }
    }

    /**
     * Closes the window, skipping the recording logic in dismiss. RecordingDismissTask uses it.
     */
    void superDismiss() {
        super.dismiss();
    }
}
