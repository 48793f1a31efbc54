/*
 * Click handler for the refuse button of one consult application, carrying the adapter, the row
 * position and the item captured at bind time.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

import com.calbevel.doctor.net.data.GetConsultApplyData;

class ConsultRefuseListener implements View.OnClickListener {
    final ConsultApplyAdapter owner;
    final int position;
    final GetConsultApplyData.ConsultApplyItemData data;

    ConsultRefuseListener(ConsultApplyAdapter owner_, int position_, GetConsultApplyData.ConsultApplyItemData data_) {
        owner = owner_;
        position = position_;
        data = data_;
    }

    @Override
    public void onClick(View v) {
        // Only the refusal is reported; unlike agreeing, it does not reload the reminder
        // afterwards.
        if (owner.actionListener != null) {
            owner.actionListener.onRefuse(position, data.order_id);
        }
    }
}
