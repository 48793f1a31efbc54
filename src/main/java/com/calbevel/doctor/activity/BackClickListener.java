/*
 * Closes the SelectShareActivity on click and swaps its exit animation for the top-down slide. The
 * animation override is called right after finish so that it applies to this exit.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;

class BackClickListener implements View.OnClickListener {
    final SelectShareActivity activity;

    BackClickListener(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, R.anim.anim_from_top_down);
    }
}
