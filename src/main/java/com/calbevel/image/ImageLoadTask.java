/*
 * Decodes one image Uri on an executor thread and posts the result to the main thread through
 * PostLoadRunnable. Each decode takes two passes: bounds first, then a downsampled RGB_565 decode
 * sized against maxBitmapSize for SCALED or against 800 for ORIGIN. Tasks order themselves by
 * creation time, newest first, for the loader's priority queue.
 */
package com.calbevel.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class ImageLoadTask implements Comparable, Runnable
{
	final ImageLoader owner;
	Uri uri;
	ImageSize size;
	Bitmap bitmap;
	private long timestamp;
	private int rotation;
	
	public ImageLoadTask(ImageLoader owner, Uri uri, ImageSize size, int rotation)
	{
		super();
		this.owner = owner;
		this.uri = uri;
		this.size = size;
		timestamp = System.currentTimeMillis();
		this.rotation = rotation;
	}

	/**
	 * Returns -1 when this task is newer, so in a PriorityBlockingQueue the most recently created
	 * waiting task runs first.
	 */
	public int compareTimestamp(ImageLoadTask task)
	{
		
		long time1 = timestamp;
		long time2 = task.getTimestamp();
		if(time1 > time2)
			return -1;
		
		return time1 >= time2 ? 0 : 1;
	}

	public long getTimestamp()
	{
		return timestamp;
		
	}
	
	@Override
	public int compareTo(Object obj)
	{
		return compareTimestamp((ImageLoadTask)obj);
	}
	
	private Bitmap decode(BitmapFactory.Options options) throws FileNotFoundException
	{
		InputStream in = owner.context.getContentResolver().openInputStream(uri);
		try
		{
			return BitmapFactory.decodeStream(in, null, options);
		}
		finally
		{
			if(in != null)
				try { in.close(); } catch(IOException e) { }
		}
	}
	
	@Override
	public void run()
	{
		int i = 0;
		// Up to three attempts are made, but only a null bitmap triggers a retry. A missing file
		// in the SCALED branch ends the loop, and nothing is posted without a bitmap.
		while(i < 3)
		{
			try
			{
				if(size == ImageSize.SCALED)
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					decode(options);
					options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, owner.maxBitmapSize, -1);
					options.inJustDecodeBounds = false;
					options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
					bitmap = decode(options);
				}
				else
					try
					{
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						decode(options);
						options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, 800, -1);
						options.inJustDecodeBounds = false;
						options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
						bitmap = decode(options);
					}
					catch(Throwable t)
					{
						// In the ORIGIN branch any Throwable, including FileNotFoundException and
						// out-of-memory errors, lands here. ImageLoader2's memory cache is
						// cleared, a GC is requested, and the loop retries with bitmap still null.
						t.printStackTrace();
						ImageLoader2.getInstance().clearMemoryCache();
						System.gc();
						Thread.yield();
					}
				
				if(bitmap == null)
				{
					i++;
					continue;
				}
				if(rotation != 0)
					bitmap = BitmapUtils.rotateBitmap(bitmap, rotation, true);
			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
			break;
		}
		
		if(bitmap != null)
			owner.mainHandler.post(new PostLoadRunnable(this));
		
	}
}
