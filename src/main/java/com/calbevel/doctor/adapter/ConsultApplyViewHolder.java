/*
 * Caches the views of one consult-application row, including the agree, refuse and update buttons
 * and their container, together with the ConsultApplyAdapter that owns the row.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.widget.CommonBtn;

class ConsultApplyViewHolder {
    final ConsultApplyAdapter owner;
    public TextView time;
    public TextView info;
    public TextView nickName;
    public TextView realName;
    public TextView patientInfo;
    public ImageView head;
    public CommonBtn agreeBtn;
    public CommonBtn refuseBtn;
    public View btns;
    public CommonBtn updateBtn;

    ConsultApplyViewHolder(ConsultApplyAdapter owner_) {
        owner = owner_;
    }
}
