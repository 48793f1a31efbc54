/*
 * Opens the patient record screen for a tapped consult application and passes the order details
 * that screen needs. Only applications with service type 1 respond to taps.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetConsultApplyData;

class ConsultApplyItemClickListener implements AdapterView.OnItemClickListener {
    final ConsultApplyListActivity activity;

    ConsultApplyItemClickListener(ConsultApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GetConsultApplyData.ConsultApplyItemData itemData = (GetConsultApplyData.ConsultApplyItemData) activity.adapter.getItem(position);
        // Taps on applications of any other service type do nothing.
        if (itemData.service_type == 1) {
            try {
                // The uid arrives as a string. A non-numeric value throws, the exception is
                // printed, and the tap is dropped without opening anything.
                long patientId = Long.parseLong(itemData.uid);
                Intent intent = new Intent(activity, PersonalRecordActivity.class);
                intent.putExtra("intent.personal.record.mode", 2);
                intent.putExtra("intent.personal.record.from", 1);
                intent.putExtra("intent.personal.record.uid", patientId);
                intent.putExtra("intent.personal.record.orderid", itemData.order_id);
                intent.putExtra("intent.personal.apply.desp", itemData.condition_desp);
                intent.putExtra("intent.personal.apply.time", itemData.pay_time);
                // Inside the outer branch this check always holds, so the personal-doctor title is
                // always added.
                if (itemData.service_type == 1) {
                    intent.putExtra("intent.personal.apply.title", activity.getString(R.string.consult_personal_doctor));
                }
                // Request code 1 marks this result when the record screen returns to the activity.
                activity.startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
