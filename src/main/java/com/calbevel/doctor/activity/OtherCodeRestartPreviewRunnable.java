/*
 * Delayed task that resumes scanning after a browser link or unknown code has been handled.
 */
package com.calbevel.doctor.activity;

class OtherCodeRestartPreviewRunnable implements Runnable {

    final CaptureResultHandler handler;

    OtherCodeRestartPreviewRunnable(final CaptureResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.restartPreview();
    }
}
