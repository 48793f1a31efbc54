/*
 * Runnable for the first throttled check of the process. It clears the result listener and
 * registers the forced-upgrade dialog only when the version is listed. It then always calls
 * UmengUpdateAgent.update, so an ordinary update can still be offered.
 */
package com.calbevel.doctor.startup;

import com.umeng.update.UmengUpdateAgent;
import com.calbevel.doctor.SMTApplication;

class UpgradeUpdateTask implements Runnable {
    final UpgradeHelper helper;

    UpgradeUpdateTask(UpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        UmengUpdateAgent.setUpdateListener(null);
        if (helper.checkForceUpdate()) {
            helper.registerDialogListener();
        }
        UmengUpdateAgent.update(SMTApplication.getAppContext());
    }
}
