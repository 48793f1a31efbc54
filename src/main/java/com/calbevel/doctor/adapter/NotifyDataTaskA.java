/*
 * Runnable that refreshes the owning ChatCallbackListener's adapter, so a caller can post the
 * refresh to the thread that owns the list view.
 */
package com.calbevel.doctor.adapter;

class NotifyDataTaskA implements Runnable {

    final ChatCallbackListener owner;

    NotifyDataTaskA(ChatCallbackListener owner_) {
        owner = owner_;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
