/*
 * Runnable posted by checkUpdateThrottled on later checks. It clears any result listener and calls
 * UmengUpdateAgent.update only when checkForceUpdate lists the current version, so unlisted
 * versions get no prompt from these checks.
 */
package com.calbevel.doctor.startup;

import com.umeng.update.UmengUpdateAgent;
import com.calbevel.doctor.SMTApplication;

class UpgradeForcedUpdateTask implements Runnable {
    final UpgradeHelper helper;

    UpgradeForcedUpdateTask(UpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        UmengUpdateAgent.setUpdateListener(null);
        if (helper.checkForceUpdate()) {
            helper.registerDialogListener();
            UmengUpdateAgent.update(SMTApplication.getAppContext());
        }
    }
}
