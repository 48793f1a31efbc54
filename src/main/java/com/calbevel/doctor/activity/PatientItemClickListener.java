/*
 * Opens the send dialog for a patient row, passing the group id from its ChatTarget payload and
 * share type 3.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class PatientItemClickListener implements View.OnClickListener {
    final SelectShareAdapter adapter;
    final ListItem item;

    PatientItemClickListener(SelectShareAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The adapter attaches this listener to type 7 rows, whose payload it reads as a
        // ChatTarget.
        this.adapter.activity.showSendDialog(((ChatTarget) this.item.payload).groupId, 3);
    }
}
