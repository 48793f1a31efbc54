/*
 * Watches the phone field of InvitePatientFragment. On every change it enables the add button only
 * at 11 or more characters, and it keeps the name field tied to a picked contact.
 */
package com.calbevel.doctor.home;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbevel.doctor.util.Util;

class PhoneTextWatcher implements TextWatcher {
    final InvitePatientFragment fragment;

    PhoneTextWatcher(InvitePatientFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int before) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.fragment.phoneInput.getText().toString().length() >= 11) {
            this.fragment.addButton.setEnabled(true);
        } else {
            this.fragment.addButton.setEnabled(false);
        }
        // If the phone text differs from the picked number while the name still equals the picked
        // name, the name is cleared. If the phone matches again and the name differs, the picked
        // name is restored and anchored.
        if (this.fragment.phoneNumber != null && !this.fragment.phoneInput.getText().toString().equals(this.fragment.phoneNumber) && this.fragment.personName != null && this.fragment.nameInput.getText().toString().equals(this.fragment.personName)) {
            this.fragment.nameInput.setText("");
        } else if (this.fragment.phoneNumber != null && this.fragment.phoneInput.getText().toString().equals(this.fragment.phoneNumber) && this.fragment.personName != null && !this.fragment.nameInput.getText().toString().equals(this.fragment.personName)) {
            this.fragment.nameInput.setText(this.fragment.personName);
            Util.anchorEditText(this.fragment.nameInput);
        }
    }
}
