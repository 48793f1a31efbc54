/*
 * Runnable for the explicit check posted by UpgradeHelper.checkUpdate on the helper's background
 * thread. It installs a listener that forwards the result to UpgradeHelper.resultListener. It
 * registers the forced-upgrade dialog listener only when the current version is listed, then calls
 * UmengUpdateAgent.forceUpdate.
 */
package com.calbevel.doctor.startup;

import com.umeng.update.UmengUpdateAgent;
import com.calbevel.doctor.SMTApplication;

class UpgradeCheckTask implements Runnable {
    final UpgradeHelper helper;

    UpgradeCheckTask(UpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        UmengUpdateAgent.setUpdateListener(new UpgradeUpdateListener(this));
        if(this.helper.checkForceUpdate()){
        	this.helper.registerDialogListener();
		}
		UmengUpdateAgent.forceUpdate(SMTApplication.getAppContext());
    }
}
