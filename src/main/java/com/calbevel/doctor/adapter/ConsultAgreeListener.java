/*
 * Click handler for the agree button of one consult application, bound to the adapter, row
 * position and item captured when the row was bound.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

import com.calbevel.doctor.net.data.GetConsultApplyData;

class ConsultAgreeListener implements View.OnClickListener {
    final ConsultApplyAdapter owner;
    final int position;
    final GetConsultApplyData.ConsultApplyItemData data;

    ConsultAgreeListener(ConsultApplyAdapter owner_, int position_, GetConsultApplyData.ConsultApplyItemData data_) {
        owner = owner_;
        position = position_;
        data = data_;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without an actionListener; with one, the order id is reported first and
        // the adapter then reloads the reminder.
        if (owner.actionListener != null) {
            owner.actionListener.onAgree(position, data.order_id);
            owner.loadReminder();
        }
    }
}
