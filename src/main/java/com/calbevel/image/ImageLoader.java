/*
 * Process-wide loader that fills ImageViews from Uris through a memory cache and two worker
 * threads. display checks the cache, then either joins an in-flight ImageRequest for the same URL
 * or creates one and submits an ImageLoadTask; each view's tag holds the request it waits on.
 * PostLoadRunnable later caches the bitmap under the Uri string, removes the request from
 * pendingRequests and sets the bitmap on the waiting views. init must run before any task, because
 * tasks read context and maxBitmapSize.
 */
package com.calbevel.image;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.widget.WidgetDimens;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader
{
	private LruCache memoryCache;
	/**
	 * Maps a URL string to the ImageRequest still loading it, so several views share one decode.
	 */
	HashMap pendingRequests;
	private ExecutorService executor;
	Handler mainHandler;
	Context context;
	int maxBitmapSize;
	
	private static ImageLoader instance = null;
	
	public synchronized static ImageLoader getInstance()
	{
		if(instance == null)
			instance = new ImageLoader();
		
		return instance;
	}
	
	private ImageLoader()
	{
		executor = null;
		pendingRequests = new HashMap();
		mainHandler = new Handler(Looper.getMainLooper());
		
		int maxMemory = (int)Runtime.getRuntime().maxMemory();
		// An eighth of the heap limit in bytes, for example 32 MB of a 256 MB limit, which matches
		// BitmapLruCache's byte weights.
		int cacheSize = maxMemory / 8;
		
		memoryCache = new BitmapLruCache(this, cacheSize);
	}
	
	private synchronized CachedBitmap getCachedBitmap(String url)
	{
		return (CachedBitmap)memoryCache.get(url);
	}
	
	synchronized void putCachedBitmap(String url, CachedBitmap bitmap)
	{
		memoryCache.put(url, bitmap);
	}
	
	/**
	 * The URL leaves pendingRequests only when no views remain; its task keeps running and still
	 * caches the result.
	 */
	private void cancelRequest(ImageRequest request, ImageView view)
	{
		if(request.removeView(view))
			pendingRequests.remove(request.getUrl());
	}
	
	private ExecutorService getExecutor()
	{
		if(executor == null)
			synchronized(ExecutorService.class)
			{
				if(executor == null)
				{
					PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<Runnable>(10);
					// Two fixed threads; extra tasks wait in an unbounded priority queue ordered
					// by ImageLoadTask.compareTo.
					executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS, queue);
				}
			}
		
		return executor;
	}
	
	public void init(Context context)
	{
		this.context = context;
		maxBitmapSize = this.context.getResources().getDimensionPixelSize(WidgetDimens.px200);
	}
	
	public void cancelDisplay(ImageView view)
	{
		ImageRequest request = (ImageRequest)view.getTag();
		if(request != null)
			cancelRequest(request, view);
	}
	
	public void display(ImageView view, Uri uri, ImageSize size, int rotation)
	{
		if(view != null)
		{
			ImageRequest request = (ImageRequest)view.getTag();
			if(CommonUtils.isEmpty(uri.toString()))
			{
				if(request != null)
					cancelRequest(request, view);
				
				view.setTag(null);
				view.setImageDrawable(null);
				return;
			}
			if(request != null && request.matchesUrl(uri.toString()))
				return;
			if(request != null)
				cancelRequest(request, view);
			
			CachedBitmap cache = getCachedBitmap(uri.toString());
			if(cache != null && cache.bitmap != null)
			{
				view.setImageBitmap(cache.bitmap);
				// A cached bitmap is shown at once, but the call ends only if the cached entry has
				// the requested size; otherwise a fresh load still runs.
				if(size == cache.scale)
				{
					view.setTag(null);
					return;
				}
			}
			
			if(pendingRequests.containsKey(uri.toString()))
			{
				request = (ImageRequest)pendingRequests.get(uri.toString());
				request.addView(view);
				view.setTag(request);
			}
			else 
			{	
				request = new ImageRequest(this, uri.toString());
				pendingRequests.put(uri.toString(), request);
				request.addView(view);
				view.setTag(request);
				
				ImageLoadTask task = new ImageLoadTask(this, uri, size, rotation);
				getExecutor().execute(task);
			}
		}
		view.setImageDrawable(null);
	}

}
