/*
 * Redraws the share list when run by telling the SelectShareActivity's adapter its data changed;
 * it does nothing while the adapter is still null.
 */
package com.calbevel.doctor.activity;

class AdapterNotifyRunnable implements Runnable {
    final SelectShareActivity activity;

    AdapterNotifyRunnable(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
