/*
 * Before submitting, this copies the picked age and the gallery image paths into the record, then
 * calls submit.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.net.result.DoctorRecordResult.RecordUrl;

import java.util.List;

class RecordSaveClickListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordSaveClickListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a set tag overwrites record.age; without one, the record keeps its earlier age. The
        // tag is cast straight to Integer here.
        if (this.activity.ageView.getTag() != null) {
            this.activity.record.age = ((Integer) this.activity.ageView.getTag()).intValue();
        }
        List<String> paths = this.activity.caseGallery.getPaths();
        // One RecordUrl is built per path, so two paths give a two-element url_list. With no
        // paths, the existing url_list is left as it was.
        if (paths != null && paths.size() > 0) {
            this.activity.record.url_list = new RecordUrl[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                RecordUrl url = new RecordUrl();
                url.url = (String) paths.get(i);
                this.activity.record.url_list[i] = url;
            }
        }
        this.activity.submit();
    }
}
