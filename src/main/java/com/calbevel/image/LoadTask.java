/*
 * Background job for one url and quality: run calls loadBitmap on a pool thread, keeps the bitmap
 * in result and posts either a delivery or a removal runnable to the main thread. Newer tasks
 * compare as smaller, so the pool's priority queue runs them first.
 */
package com.calbevel.image;

import android.graphics.Bitmap;

import com.calbevel.common.util.CommonUtils;

class LoadTask implements Comparable, Runnable {
	
	final ImageLoader2 loader;
	String url;
	int targetSize;
	boolean highQuality;
	Bitmap result;
	private long createTime;

	public LoadTask(ImageLoader2 ldr, String url, int targetSize, boolean highQuality) {
		loader = ldr;
		this.url = url;
		this.targetSize = targetSize;
		this.highQuality = highQuality;
		this.createTime = System.currentTimeMillis();
	}

	public int compareByTime(LoadTask anotherThread) {
		// For example, a task created at 2000 against one created at 1000 gives -1.
		return createTime > anotherThread.getCreateTime() ? -1 : (createTime < anotherThread.getCreateTime() ? 1 : 0);
	}

	public long getCreateTime() {
		return createTime;
	}

	@Override
	public int compareTo(Object another) {
		return this.compareByTime((LoadTask) another);
	}

	@Override
	public void run() {

		if (!CommonUtils.isEmpty(url)) {
			result = loader.loadBitmap(url, targetSize, highQuality);
			if (result != null) {
				loader.mainHandler.post(new DeliverResultRunnable(this));
			} else {
				loader.mainHandler.post(new RemovePendingRunnable(this));
			}
		}
	}

}
