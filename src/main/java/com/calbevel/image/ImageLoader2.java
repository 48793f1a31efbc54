/*
 * Loads images into ImageViews from http(s) urls or local file paths, downsampling them and
 * keeping results in a byte-limited memory cache and a file cache. displayImageWithOptions checks
 * memory first, then groups views that want the same url and quality under one pending request,
 * keyed by url plus a "1"/"0" flag, and queues a LoadTask on a two-thread pool. The task decodes
 * off the main thread through loadBitmap and posts its outcome to mainHandler, where the request
 * is removed and its views are filled. Until initCacheDir runs, getCacheFile returns null, so
 * remote images are downloaded each time and never written to disk.
 */
package com.calbevel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.common.util.HexUtils;
import com.calbevel.common.util.Md5Utils;
import com.calbevel.widget.WidgetDrawableIds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader2 {

	private static ImageLoader2 instance = null;
	private LruCache memoryCache;
	private File cacheDir;
	private ExecutorService executor = null;
	/**
	 * Maps url plus flag key to the request gathering views for that load; changed by
	 * displayImageWithOptions, cancelRequest and the runnables posted to mainHandler.
	 */
	HashMap pendingRequests = new HashMap();
	Handler mainHandler = null;

	private ImageLoader2() {
		mainHandler = new Handler(Looper.getMainLooper());
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// One eighth of the heap limit, in bytes, to match entry weights; for example a 256 MB
		// limit gives a 32 MB cache.
		int maxSize = maxMemory / 8;
		memoryCache = new BitmapLruCache2(this, maxSize);
	}

	public synchronized static ImageLoader2 getInstance() {
		if (instance == null) {
			instance = new ImageLoader2();
		}
		return instance;
	}
	
	private Bitmap decodeFile(File file, int targetSize, boolean highQuality) {
		if(file == null || !file.exists())
			return null;
		String filePath = file.getAbsolutePath();
		if(filePath == null || filePath.isEmpty())
			return null;
		Bitmap bm = null;
		try {
			Options options = new Options();
			// The first pass reads only the width and height, so the sample size is chosen before
			// any pixels are allocated; a target size of 0 means a bound of 800.
			options.inJustDecodeBounds = true;
			bm = BitmapFactory.decodeFile(filePath, options);
			int maxSize = targetSize == 0 ? 800 : targetSize;
			options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, maxSize, -1);
			options.inJustDecodeBounds = false;
			if(!highQuality) {
				// RGB_565 uses two bytes per pixel instead of four, which halves the entry's cache
				// weight.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			}
			bm = BitmapFactory.decodeFile(filePath, options);
		} catch (Exception e) {
			// Failures are logged and give null, since the bounds-only pass leaves bm null.
			e.printStackTrace();
		}
		return bm;
	}

	private synchronized CacheEntry getMemoryEntry(String imageUrl, boolean highQuality) {
		if (!CommonUtils.isEmpty(imageUrl)) {
			String key = toHashKey(imageUrl + getFlagKey(highQuality));
			CacheEntry entry = (CacheEntry) memoryCache.get(key);
			// The key already encodes quality, and the entry's own flag must match as well.
			if (entry != null && entry.highQuality == highQuality) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Appended to urls so the same url at both qualities keeps separate cache entries and pending
	 * requests.
	 */
	String getFlagKey(boolean highQuality) {
		return highQuality ? "1" : "0";
	}

	synchronized void putMemoryEntry(String key, boolean highQuality, CacheEntry entry) {
		memoryCache.put(toHashKey(key + getFlagKey(highQuality)), entry);
	}

	private String toHashKey(String key) {
		return Md5Utils.md5(key);
	}

	private ExecutorService getExecutor() {
		if (executor == null) {
			synchronized (ExecutorService.class) {
				// Checked again inside the lock, so two threads arriving together build only one
				// pool.
				if (executor == null) {
					// 优先级线程队列
					PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<Runnable>(10);
					// Two fixed threads; the priority queue orders waiting LoadTasks by their
					// compareTo, so the newest runs first.
					executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, queue);
				}
			}
		}
		return executor;
	}

	/**
	 * Runs on pool threads and blocks on disk and network I/O. For http(s) urls it tries the
	 * cached file, otherwise downloads, stores the raw bytes and decodes them with the same
	 * sampling rules. Any other string is treated as a file path and rotated by the degree
	 * BitmapUtils.readRotation reports. It returns null for an empty url or any failure.
	 */
	public Bitmap loadBitmap(String url, int targetSize, boolean highQuality) {
		Bitmap bitmapResult = null;
		if (url != null && !url.isEmpty()) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				//check from cache file first...
				Bitmap fileBm = null;
				File cacheFile = getCacheFile(url);
				fileBm = decodeFile(cacheFile, targetSize, highQuality);
				// Download only when the cache file is missing or cannot be decoded.
				if(fileBm == null) {
					InputStream in = null;
					HttpURLConnection conn = null;
					try {
						conn = (HttpURLConnection) new URL(url).openConnection();
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(10000);
						in = conn.getInputStream();
						byte[] data = HexUtils.readAll(in);
						if (data != null) {
							// write to cache file
							if (cacheFile != null) {
								FileOutputStream fos = null;
								try {
									fos = new FileOutputStream(cacheFile);
									fos.write(data);
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									if (fos != null) {
										try {
											fos.flush();
											fos.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
							// decode downloaded data...
							Options options = new Options();
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeByteArray(data, 0, data.length, options);
							int maxSize = targetSize == 0 ? 800 : targetSize;
							options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, maxSize, -1);
							options.inJustDecodeBounds = false;
							if(!highQuality)
								options.inPreferredConfig = Bitmap.Config.RGB_565;
							fileBm = BitmapFactory.decodeByteArray(data, 0, data.length, options);
						}
					} catch (MalformedURLException e) {
						// Network errors are logged and leave the result null, which LoadTask
						// reports by posting a RemovePendingRunnable.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						if (conn != null) {
							try {
								conn.disconnect();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				bitmapResult = fileBm;
			} else {
				Options options = new Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(url, options);
				int maxSize = targetSize == 0 ? 800 : targetSize;
				options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, maxSize, -1);
				options.inJustDecodeBounds = false;
				if(!highQuality)
					options.inPreferredConfig = Bitmap.Config.RGB_565;
				Bitmap temp = BitmapFactory.decodeFile(url, options);
				int degree = BitmapUtils.readRotation(url);
				if (degree != 0) {
					temp = BitmapUtils.rotate(temp, degree, true);
				}
				bitmapResult = temp;
			}
			if (bitmapResult != null && highQuality) {
				// Only high-quality results pass through BitmapUtils.adjustQuality.
				bitmapResult = BitmapUtils.adjustQuality(bitmapResult);
			}
		}
		return bitmapResult;
	}

	public File getCacheFile(String url) {
		File file = null;
		if (!CommonUtils.isEmpty(url) && cacheDir != null) {
			// Spreads files over 20 subfolders by url hash, for example a hashCode of -45 gives
			// folder 5; the file name is the MD5 of the url.
			int group = Math.abs(url.hashCode()) % 20;
			File dir = new File(cacheDir, String.valueOf(group));
			if (!dir.exists()) {
				dir.mkdir();
			}
			file = new File(dir, toHashKey(url));
		}
		return file;
	}

	/**
	 * Must be called with a Context before the file cache is used; files go under the app's
	 * internal files directory.
	 */
	public void initCacheDir(Context context) {
		File file = context.getFilesDir();
		if (file != null && file.exists()) {
			cacheDir = new File(file, "cache");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
	}
	
	public void displayImage(ImageView imageView, String imgUrl, int targetSize) {
		displayImageWithOptions(imageView, imgUrl, targetSize, WidgetDrawableIds.header, true);
	}

	public void displayImageWithPlaceholder(ImageView imageView, String imgUrl, int targetSize, int emptyResId) {
		displayImageWithOptions(imageView, imgUrl, targetSize, emptyResId, true);
	}

	public void displayImageWithOptions(ImageView imageView, String imgUrl, int targetSize, int emptyResId, boolean highQuality) {
		if (imageView != null) {
			PendingRequest tagRequest = (PendingRequest) imageView.getTag();
			// An empty url detaches the view from any request and shows the placeholder at once.
			if (TextUtils.isEmpty(imgUrl)) {
				if (tagRequest != null) {
					cancelRequest(tagRequest, imageView, highQuality);
				}
				imageView.setTag(null);
				imageView.setImageResource(emptyResId);
				return;
			} else if (tagRequest != null && tagRequest.matches(imgUrl, highQuality)) {
				// same request
				return;
			} else {
				// A view moving to a different url or quality is first detached from its old
				// request.
				if (tagRequest != null) {
					// request changed, remove previous one...
					cancelRequest(tagRequest, imageView, highQuality);
				}
				CacheEntry memEntry = getMemoryEntry(imgUrl, highQuality);
				if (memEntry != null && memEntry.bitmap != null) {
					// bitmap in memory...
					Bitmap bitmap = memEntry.bitmap;
					imageView.setImageBitmap(bitmap);
					// The cached bitmap is shown at once, and a reload is skipped when its target
					// size equals the request's or covers a nonzero request. For example, a cached
					// 400 serves a request for 200, but a request for 0 (bound 800) reloads.
					if ((memEntry.targetSize == targetSize)
							|| (targetSize != 0 && targetSize <= memEntry.targetSize)) {
						// no need to reload
						imageView.setTag(null);
						return;
					}
				}
				// Another view already waits on this key, so this view joins it instead of
				// starting a second load.
				if (pendingRequests.containsKey(imgUrl + getFlagKey(highQuality))) {
					PendingRequest request = (PendingRequest) pendingRequests.get(imgUrl + getFlagKey(highQuality));
					request.addView(imageView);
					imageView.setTag(request);
				} else {
					PendingRequest request = new PendingRequest(this, imgUrl, highQuality);
					pendingRequests.put(imgUrl + getFlagKey(highQuality), request);
					request.addView(imageView);
					imageView.setTag(request);
					// Only the first view for a key starts a LoadTask.
					getExecutor().execute(new LoadTask(this, imgUrl, targetSize, highQuality));
				}
			}
		}
		// Reached after joining or starting a load, including after a smaller cached bitmap was
		// set above; a nonzero placeholder then replaces what is shown until delivery.
		if (imageView != null && emptyResId != 0) {
			imageView.setImageResource(emptyResId);
		}
	}
	
	public void cancelDisplay(ImageView imageView, boolean highQuality) {
		// imageView must not be null.
		PendingRequest tagRequest = (PendingRequest) imageView.getTag();
		if (tagRequest != null) {
			cancelRequest(tagRequest, imageView, highQuality);
		}
	}

	public synchronized void clearMemoryCache() {
		memoryCache.evictAll();
	}

	private void cancelRequest(PendingRequest request, ImageView imageView, boolean highQuality) {
		// The request leaves the shared map only when the quality matches and no views remain; its
		// task still runs and caches the result, but has no views to fill.
		if (request.highQuality == highQuality && request.removeView(imageView)) {
			pendingRequests.remove(request.getKey());
		}
	}
}
