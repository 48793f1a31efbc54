/*
 * Uploads each local image of a course and then hands control back to the UI thread. On full
 * success CourseUploadDoneUiTask submits the course; otherwise a ReloadTask runs. The uploadedUrls
 * map is filled in place, and the success task reads it back through this object.
 */
package com.calbevel.doctor.activity;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.doctor.util.Util;

import java.util.Map;

class CourseImageUploadTask implements Runnable {
    final EditDoctorRecordCourseActivity activity;
    final Map imagePaths;
    final Map uploadedUrls;

    CourseImageUploadTask(EditDoctorRecordCourseActivity activity, Map imagePaths, Map uploadedUrls) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.uploadedUrls = uploadedUrls;
    }

    @Override
    public void run() {
        // Upload every image; stop at the first failed upload.
        boolean result = true;
        // Take three entries where the second upload returns an empty URL. The first URL is
        // stored, the loop stops, the third image is never tried, and uploadedUrls keeps just that
        // one entry.
        for (Object item : this.imagePaths.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String url = Util.uploadImg((String) entry.getValue());
            if (CommonUtils.isEmpty(url)) {
                result = false;
                break;
            }
            // Each URL is stored under the same key as its local path.
            this.uploadedUrls.put(entry.getKey(), url);
        }
        if (result) {
            this.activity.runOnUiThread(new CourseUploadDoneUiTask(this));
        } else {
            this.activity.runOnUiThread(new ReloadTask(this));
        }
    }
}
