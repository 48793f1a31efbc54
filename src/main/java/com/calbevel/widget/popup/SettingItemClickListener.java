/*
 * Reports a settings row's position to the controller's IndexCallback, then dismisses the popup.
 * The callback runs first and must be set.
 */
package com.calbevel.widget.popup;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {

    final SettingAdapter adapter;
    final int position;

    SettingItemClickListener(SettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.popup.controller.listener.onIndexSelected(position);
        adapter.popup.dismiss();
    }
}
