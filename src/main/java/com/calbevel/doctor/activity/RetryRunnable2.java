package com.calbevel.doctor.activity;

class RetryRunnable2 implements Runnable {

    final QCodeCaptureActivity activity;

    RetryRunnable2(final QCodeCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing while captureHandler is null.
        if (activity.captureHandler != null) {
            activity.captureHandler.restartPreview();
        }
    }
}
