/*
 * Target type that JsonMapper fills from the online parameter read by
 * UpgradeHelper.checkForceUpdate.
 */
package com.calbevel.doctor.startup;

public class UpgradeConfig {
	public String forceVersions; // 以","分隔，为每个需要强制升级的版本
}
