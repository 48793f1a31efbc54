/*
 * Opens the full-screen image viewer for the first image of a diet record and slides it in from
 * the bottom. The view and record are captured when the listener is created in
 * DietRecordView.bind, which attaches it only when the record's noImage() is false.
 */
package com.calbevel.doctor.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ImageViewActivity;
import com.calbevel.net.result.DietRecordsResult;

import java.util.ArrayList;

class DietImageClickListener implements View.OnClickListener {

    final DietRecordsResult.Record record;

    final DietRecordView outer;

    DietImageClickListener(DietRecordView view, DietRecordsResult.Record item) {
        super();

        this.outer = view;
        this.record = item;
    }

    public void onClick(View v) {
        ArrayList<String> items = new ArrayList<String>();
        // Only img[0] is passed, so the viewer shows a single image even if the record holds more.
        items.add(record.img[0]);

        // All viewer options are passed as named extras. Mode, source and index are all 0, and the
        // title is empty.
        Intent intent = new Intent(this.outer.getContext(), ImageViewActivity.class);
        intent.putExtra("intent.image.viewer.mode", 0);
        intent.putExtra("intent.image.viewer.data.source", 0);
        intent.putExtra("intent.image.viewer.index", 0);
        intent.putStringArrayListExtra("intent.image.viewer.data", items);
        intent.putExtra("intent.image.viewer.title", "");
        // The context is cast to Activity, so this row must live in an Activity context. The
        // transition is overridden after startActivity so that it applies to the launch just made.
        outer.getContext().startActivity(intent);
        ((Activity)outer.getContext()).overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
    }
}
