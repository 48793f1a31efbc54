/*
 * Leaves the splash by routing to the next screen with the flag true, then runs the throttled
 * update check.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.startup.UpgradeHelper;

class SplashRunnable implements Runnable {
    
    final SplashActivity activity;
    
    
    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        SplashActivity.routeNext(activity, true);
        UpgradeHelper.getInstance().checkUpdateThrottled();
    }
    
}
