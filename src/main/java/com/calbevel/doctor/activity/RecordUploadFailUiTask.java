/*
 * Runs on the UI thread after an image upload fails. It hides the loading view and shows the
 * load-failed state.
 */
package com.calbevel.doctor.activity;

class RecordUploadFailUiTask implements Runnable {
    final RecordImageUploadTask uploadTask;

    RecordUploadFailUiTask(RecordImageUploadTask task) {
        this.uploadTask = task;
    }

    @Override
    public void run() {
        this.uploadTask.activity.dismissLoading();
        this.uploadTask.activity.showLoadFailed();
    }
}
