/*
 * Holds one cached bitmap with the target size and quality flag it was decoded for, so callers can
 * judge whether it suffices.
 */
package com.calbevel.image;

import android.graphics.Bitmap;

class CacheEntry {
	
	final ImageLoader2 loader;

	public Bitmap bitmap;
	public int targetSize;
	public boolean highQuality;

	public CacheEntry(ImageLoader2 ldr, Bitmap bitmap, int targetSize, boolean highQuality) {
		loader = ldr;
		this.bitmap = bitmap;
		this.targetSize = targetSize;
		this.highQuality = highQuality;
	}

}
