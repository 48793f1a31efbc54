/*
 * Runs on the UI thread after every course image has uploaded. It puts the uploaded URLs into the
 * record, then calls updateCourse when editing an existing course, or addCourse otherwise.
 */
package com.calbevel.doctor.activity;

import java.util.ArrayList;

class CourseUploadDoneUiTask implements Runnable {
    final CourseImageUploadTask uploadTask;

    CourseUploadDoneUiTask(CourseImageUploadTask task) {
        this.uploadTask = task;
    }

    @Override
    public void run() {
        // The list order follows the values order of the uploadedUrls map.
        this.uploadTask.activity.record.setUrls(new ArrayList(this.uploadTask.uploadedUrls.values()));
        if (this.uploadTask.activity.editing) {
            this.uploadTask.activity.updateCourse();
        } else {
            this.uploadTask.activity.addCourse();
        }
    }
}
