/*
 * Handles taps on the record header by starting the account info activity, passing the patient's
 * uid as a long, parsed by getPatientId, under the account uid extra key.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.AccountInfoActivity;

class AccountInfoClickListener implements View.OnClickListener {
    final PersonalRecordFragment fragment;

    AccountInfoClickListener(PersonalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AccountInfoActivity.class);
        intent.putExtra("intent.account.uid", fragment.getPatientId());
        fragment.startActivity(intent);
    }
}
