/*
 * Reports a selector row's position to the controller's IndexCallback, which must be set. It does
 * not dismiss, so the popup stays open unless the callback closes it.
 */
package com.calbevel.widget.popup;

import android.view.View;

class SelectorItemClickListener implements View.OnClickListener {

    final SelectorAdapter adapter;
    final int position;

    SelectorItemClickListener(SelectorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.popup.controller.listener.onIndexSelected(position);
    }
}
