/*
 * Runnable that makes the owner's adapter redraw its list, for posting to the thread that owns the
 * list view.
 */
package com.calbevel.doctor.adapter;

class NotifyDataTaskC implements Runnable {

    final ChatCallbackListener owner;

    NotifyDataTaskC(ChatCallbackListener owner_) {
        owner = owner_;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
