/*
 * Runs on the UI thread after code 0 comes back for an unfollow request, and sets is_follow to 1
 * on every article with that uid.
 */
package com.calbevel.doctor.adapter;

class UnfollowResultRunnable implements Runnable {

    final UnfollowResponseListener listener;
    
    UnfollowResultRunnable(UnfollowResponseListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.adapter.setFollowFlag(listener.uid, 1);
    }

}
