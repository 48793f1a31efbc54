/*
 * Caches the child views of one patient row; PatientListAdapter fills them when the row is created
 * and reads them back from the view's tag on reuse.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.widget.NumberTextView;

class PatientViewHolder {
    public ImageView header;
    public TextView time;
    public TextView msg;
    public TextView title;
    public View monitorHint;
    public NumberTextView monitorNotifyNum;
    public TextView monitorMsg;
}
