/*
 * Holds the row views that ConsultApplyHistoryAdapter fills, cached in the row's tag so that
 * recycled rows skip the findViewById lookups.
 */
package com.calbevel.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultApplyHistoryViewHolder {
    final ConsultApplyHistoryAdapter owner;
    public TextView time;
    public TextView info;
    public TextView nickName;
    public TextView realName;
    public TextView patientInfo;
    public ImageView head;

    ConsultApplyHistoryViewHolder(ConsultApplyHistoryAdapter owner_) {
        owner = owner_;
    }
}
