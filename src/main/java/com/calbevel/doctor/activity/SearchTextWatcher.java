/*
 * Toggles SearchActivity's delete button as the search field is edited.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search field holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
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
        // Reads searchEdit instead of s, and uses GONE rather than INVISIBLE, so with zero
        // characters the button takes no space.
        this.activity.deleteBtn.setVisibility(this.activity.searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
