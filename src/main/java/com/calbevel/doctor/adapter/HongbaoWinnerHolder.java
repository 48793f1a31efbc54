/*
 * Holds a hongbao winner row's avatar, name, time and prize views. They are kept in the row's tag
 * so HongbaoWinnerAdapter can skip repeated lookups when a row is reused.
 */
package com.calbevel.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HongbaoWinnerHolder {
    public ImageView head;
    public TextView name;
    public TextView time;
    public TextView coupon;

    final HongbaoWinnerAdapter adapter;

    HongbaoWinnerHolder(HongbaoWinnerAdapter adapter) {
        this.adapter = adapter;
    }

}
