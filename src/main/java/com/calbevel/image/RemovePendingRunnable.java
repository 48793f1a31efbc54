/*
 * Drops a failed load's pending request on the main thread; its views keep their tag and current
 * image.
 */
package com.calbevel.image;

class RemovePendingRunnable implements Runnable {
	
	final LoadTask task;
	
	RemovePendingRunnable(LoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.loader.pendingRequests.remove(task.url + task.loader.getFlagKey(task.highQuality));
	}

}
