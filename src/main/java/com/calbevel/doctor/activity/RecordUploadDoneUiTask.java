/*
 * Runs on the UI thread once every record image has uploaded. It stores the uploaded URLs in the
 * record, then calls updateRecord when editing, or addRecord for a new record. The list order
 * follows the map's values order.
 */
package com.calbevel.doctor.activity;

import java.util.ArrayList;

class RecordUploadDoneUiTask implements Runnable {
    final RecordImageUploadTask uploadTask;

    RecordUploadDoneUiTask(RecordImageUploadTask task) {
        this.uploadTask = task;
    }

    @Override
    public void run() {
        this.uploadTask.activity.record.setUrls(new ArrayList(this.uploadTask.uploadedUrls.values()));
        if (this.uploadTask.activity.editing) {
            this.uploadTask.activity.updateRecord();
        } else {
            this.uploadTask.activity.addRecord();
        }
    }
}
