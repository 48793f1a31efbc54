/*
 * Pairs a cached bitmap with the ImageSize it was decoded for, so display can tell whether a
 * reload is needed.
 */
package com.calbevel.image;

import android.graphics.Bitmap;

class CachedBitmap
{
	final ImageLoader owner;
	public Bitmap bitmap;
	public ImageSize scale;
	
	public CachedBitmap(ImageLoader owner, Bitmap bitmap, ImageSize size)
	{
		super();
		this.owner = owner;
		this.bitmap = bitmap;
		this.scale = size;
	}
	

	
}
