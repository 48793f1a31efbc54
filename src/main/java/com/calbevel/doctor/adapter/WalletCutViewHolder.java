/*
 * Caches the four text views of one trade history row, along with the WalletCutAdapter that
 * created them.
 */
package com.calbevel.doctor.adapter;

import android.widget.TextView;

class WalletCutViewHolder {
    public TextView name;
    public TextView amount;
    public TextView reason;
    public TextView time;

    final WalletCutAdapter adapter;

    WalletCutViewHolder(WalletCutAdapter adapter) {
        this.adapter = adapter;
    }
}
