/*
 * Caches the three text views of a medicine solution row so recycled rows skip findViewById.
 */
package com.calbevel.doctor.home;

import android.widget.TextView;

class MedicineSolutionViewHolder {
    final MedicineSolutionAdapter adapter;
    public TextView nameView;
    public TextView formatView;
    public TextView cycleView;
    MedicineSolutionViewHolder(MedicineSolutionAdapter self) {
        this.adapter = self;
    }
}
