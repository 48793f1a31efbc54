/*
 * Opens ContactPickerActivity for a result under request code 1; the picked contact comes back to
 * the fragment's onActivityResult under that code.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.ContactPickerActivity;

class ContactPickerClickListener implements View.OnClickListener {
    final InvitePatientFragment fragment;

    ContactPickerClickListener(InvitePatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ContactPickerActivity.class);
        fragment.startActivityForResult(intent, 1);
    }
}
