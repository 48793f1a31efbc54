/*
 * Click handler for a blood pressure row's share control that keeps a reference to the row it was
 * built for.
 */
package com.calbevel.doctor.adapter2;

import android.view.View;

class BloodPressureClickListener implements View.OnClickListener {

    final BloodPressureHistoryView outer;

    BloodPressureClickListener(BloodPressureHistoryView view) {
        super();

        this.outer = view;
    }

    public void onClick(View v) {
    }
}
