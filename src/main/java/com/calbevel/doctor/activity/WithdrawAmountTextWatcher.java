/*
 * Toggles WithdrawAmountActivity's submit button from the amount field on each edit.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables submit once an amount is typed; the click listener checks its range.
 */
class WithdrawAmountTextWatcher implements TextWatcher {
    final WithdrawAmountActivity activity;

    WithdrawAmountTextWatcher(WithdrawAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only emptiness is tested: any nonempty text, even "0" or ".", enables the button, and
        // deleting to zero length disables it.
        this.activity.submitButton.setEnabled(this.activity.amountInput.getText().length() > 0);
    }
}
