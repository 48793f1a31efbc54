/*
 * Runs on the UI thread after code 0 comes back for a follow request, and sets is_follow to 0 on
 * every article with that uid.
 */
package com.calbevel.doctor.adapter;

class FollowResultRunnable implements Runnable {

    final FollowResponseListener listener;
    
    FollowResultRunnable(FollowResponseListener listener) {
        this.listener = listener;
    }
    
    
    @Override
    public void run() {
        listener.adapter.setFollowFlag(listener.UID, 0);
    }
}
