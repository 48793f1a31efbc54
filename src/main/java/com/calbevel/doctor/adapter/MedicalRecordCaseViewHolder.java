/*
 * Holds the child views of one medical record row, found once in MedicalRecordCaseAdapter.getView
 * and reused through the row's tag, plus the adapter that made it.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MedicalRecordCaseViewHolder {
    public TextView title;
    public TextView picNum;
    public TextView type;
    public ImageView image;
    /**
     * The adapter shows cgmLayout in place of image for type 3 records and hides it for all
     * others.
     */
    public LinearLayout cgmLayout;
    public TextView cgmValue1;
    public TextView cgmValue2;
    public View tail;

    final MedicalRecordCaseAdapter adapter;

    MedicalRecordCaseViewHolder(MedicalRecordCaseAdapter adapter) {
        this.adapter = adapter;
    }
}
