/*
 * Runnable that calls notifyDataSetChanged on the owner's adapter, so the refresh can be posted to
 * the thread that owns the list view.
 */
package com.calbevel.doctor.adapter;

class NotifyDataTaskB implements Runnable {

    final ChatCallbackListener owner;

    NotifyDataTaskB(ChatCallbackListener owner_) {
        owner = owner_;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
