/*
 * Runnable that resumes scanning by restarting the capture preview of a QCodeCaptureActivity.
 */
package com.calbevel.doctor.activity;

class CouponFailedRetryRunnable implements Runnable {

    /**
     * The activity is held rather than its captureHandler, so the handler is looked up when run
     * executes.
     */
    final QCodeCaptureActivity activity;

    CouponFailedRetryRunnable(final QCodeCaptureActivity activity) {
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
