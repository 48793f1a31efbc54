/*
 * Delayed task, posted after the coupon limit is hit, that resumes scanning through
 * restartPreview.
 */
package com.calbevel.doctor.activity;

class RestartPreviewRunnable implements Runnable {

    final CaptureResultHandler handler;

    RestartPreviewRunnable(final CaptureResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.restartPreview();
    }
}
