/*
 * Text watcher that, on each edit, totals the integer values of all inputs in the list view's
 * editTexts and tells its listener whether the total is above zero.
 */
package com.calbevel.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;

class HongbaoSumTextWatcher implements TextWatcher {
    final HongbaoListView listView;

    HongbaoSumTextWatcher(HongbaoListView listView) {
        this.listView = listView;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or non-integer fields add nothing: inputs "3", "" and "x" sum to 3 and report
        // valid, while "0" and "-2" sum to -2 and report invalid.
        int sum = 0;
        for (EditText input : (ArrayList<EditText>) listView.editTexts) {
            if (input.getText().toString().length() > 0) {
                try {
                    sum += Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    // skip values that are not integers
                }
            }
        }
        if (listView.listener != null) {
            listView.listener.onValidChanged(sum > 0);
        }
    }
}
