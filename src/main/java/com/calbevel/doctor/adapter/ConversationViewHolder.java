package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.widget.NumberTextView;

/**
 * Caches one chat_list_item_view row of ConversationAdapter. The patient-row views come from
 * PatientViewHolder; a conversation row adds the unread count, labels and the doctor title.
 */
class ConversationViewHolder extends PatientViewHolder {
    public NumberTextView notifyNum;
    public View officialLabel;
    public ImageView groupLabel;
    public TextView doctorTitle;
    public ImageView doctorLabel;

    final ConversationAdapter adapter;

    ConversationViewHolder(ConversationAdapter adapter) {
        this.adapter = adapter;
    }
}
