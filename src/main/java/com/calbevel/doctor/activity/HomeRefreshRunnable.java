/*
 * Reloads the home screen's avatar and then refreshes its message title each time it runs.
 */
package com.calbevel.doctor.activity;

class HomeRefreshRunnable implements Runnable {
    final HomeActivity activity;

    HomeRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAvatar();
        activity.refreshMessageTitle();
    }
}
