/*
 * Runs on the main thread after a successful load: it caches the bitmap, takes the matching
 * pending request out of the shared map and shows the bitmap in each view still attached.
 */
package com.calbevel.image;

import android.widget.ImageView;

import java.util.Iterator;
import java.util.List;

class DeliverResultRunnable implements Runnable {
	
	final LoadTask task;

	DeliverResultRunnable(LoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		task.loader.putMemoryEntry(task.url, task.highQuality, new CacheEntry(task.loader, task.result, task.targetSize, task.highQuality));
		// The key is the url plus the flag key, the same form used when the request was
		// registered.
		PendingRequest pendingRequest = (PendingRequest) task.loader.pendingRequests.remove(task.url + task.loader.getFlagKey(task.highQuality));
		if (pendingRequest != null) {
			List views = pendingRequest.getViews();
			Iterator iter = views.iterator();
			while (iter.hasNext()) {
				ImageView item = (ImageView) iter.next();
				if (item != null && task.result != null) {
					item.setImageBitmap(task.result);
				}
			}
			pendingRequest.clearViews();
		}
	}

}
