/*
 * Click handler that reports its fixed row position to the ChatAdapter's actionListener as a
 * selected index, doing nothing when no listener is set.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ChatAdapter owner;
    final int position;

    ItemClickListener(ChatAdapter owner_, int position_) {
        owner = owner_;
        position = position_;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) {
            owner.actionListener.onIndexSelected(position);
        }
    }
}
