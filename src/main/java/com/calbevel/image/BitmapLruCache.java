/*
 * Caches CachedBitmap entries by URL string and weighs each entry by its pixel bytes, so maxSize
 * is a byte budget; an entry without a bitmap weighs nothing.
 */
package com.calbevel.image;

import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache
{
	final ImageLoader imageLoader;
	BitmapLruCache(ImageLoader imageLoader, int maxSize)
	{		
		super(maxSize);
		this.imageLoader = imageLoader;
	}
	
	protected int entrySize(String key, CachedBitmap value)
	{
		if(value != null && value.bitmap != null)
			return value.bitmap.getRowBytes() * value.bitmap.getHeight();
		
		return 0;
	}
	
	@Override
	protected int sizeOf(Object key, Object value)
	{
		return entrySize((String)key, (CachedBitmap)value);
	}
}
