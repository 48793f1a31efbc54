/*
 * Forwards the update agent's result to UpgradeHelper. It reads resultListener when the callback
 * arrives, so a listener set after the check started still gets the status, and nothing happens
 * when none is set.
 */
package com.calbevel.doctor.startup;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpgradeUpdateListener implements UmengUpdateListener {
	final UpgradeCheckTask task;

		UpgradeUpdateListener(UpgradeCheckTask task) {
			this.task = task;
		}

		@Override
		public void onUpdateReturned(int status, UpdateResponse response) {
			if (task.helper.resultListener != null) {
				task.helper.resultListener.onUpdateResult(status);
			}
		}
	}
