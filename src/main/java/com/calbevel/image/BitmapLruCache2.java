/*
 * Memory cache for decoded images, weighted in bytes: each entry counts its bitmap's row bytes
 * times height, and entries without a bitmap count zero.
 */
package com.calbevel.image;

import android.support.v4.util.LruCache;

class BitmapLruCache2 extends LruCache {
	
	final ImageLoader2 loader;
	
	BitmapLruCache2(ImageLoader2 ldr, int maxSize) {
		super(maxSize);
		loader = ldr;
	}
	
	protected int entrySize(String paramK, CacheEntry paramV) {
		return (paramV != null && paramV.bitmap != null) ? paramV.bitmap.getRowBytes() * paramV.bitmap.getHeight() : 0;
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return entrySize((String) key, (CacheEntry) value);
	}

}
