/*
 * Delayed task posted after a duplicate coupon scan. It resumes scanning through restartPreview,
 * which only acts after a successful decode.
 */
package com.calbevel.doctor.activity;

class DuplicateCouponRestartPreviewRunnable implements Runnable {

    final CaptureResultHandler handler;

    DuplicateCouponRestartPreviewRunnable(final CaptureResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.restartPreview();
    }
}
