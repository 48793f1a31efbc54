package com.calbevel.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one list_item_consult_comment row: nickname, time, tags, message and the
 * five rating stars.
 */
class ConsultCommentViewHolder {
    TextView nickView;
    TextView timeView;
    TextView tagView;
    TextView messageView;

    ImageView starView1;
    ImageView starView2;
    ImageView starView3;
    ImageView starView4;
    ImageView starView5;

    final ConsultCommentAdapter adapter;

    ConsultCommentViewHolder(ConsultCommentAdapter adapter) {
        this.adapter = adapter;
    }
}
