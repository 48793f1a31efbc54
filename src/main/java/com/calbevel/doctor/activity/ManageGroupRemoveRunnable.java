/*
 * Removes the confirmed member at the same position from both the activity's member list and its
 * adapter, so the two stay aligned.
 */
package com.calbevel.doctor.activity;

class ManageGroupRemoveRunnable implements Runnable {
    final ManageGroupRemoveResponseListener action;
    ManageGroupRemoveRunnable(ManageGroupRemoveResponseListener action) {
        this.action = action;
    }
    @Override
    public void run() {
        action.action.activity.members.remove(action.action.position);
        action.action.activity.adapter.removeItem(action.action.position);
    }
}
