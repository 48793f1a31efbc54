/*
 * Receives the status code of an explicit update check, passed on unchanged by
 * UpgradeUpdateListener.
 */
package com.calbevel.doctor.startup;

public interface UpgradeResultListener {
	public void onUpdateResult(int status);
}
