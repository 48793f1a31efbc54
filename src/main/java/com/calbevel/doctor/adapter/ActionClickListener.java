/*
 * Click handler that forwards every click on its view to the owning ChatAdapter's chatListener as
 * onAction, and silently does nothing while that listener is null.
 */
package com.calbevel.doctor.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ChatAdapter owner;

    ActionClickListener(ChatAdapter owner_) {
        owner = owner_;
    }

    @Override
    public void onClick(View v) {
        if (owner.chatListener != null) {
            owner.chatListener.onAction();
        }
    }
}
