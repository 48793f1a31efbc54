/*
 * Collects the ImageViews waiting for one url at one quality so that a single load can fill them
 * all; getKey builds the same url-plus-flag key as the loader's pending map. Each view is listed
 * once, and removeView reports when the list is empty, which tells the loader to drop the request.
 */
package com.calbevel.image;

import android.widget.ImageView;

import com.calbevel.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class PendingRequest {
	
	final ImageLoader2 loader;

	public ArrayList views;
	public String url;
	public boolean highQuality;

	public PendingRequest(ImageLoader2 ldr, String url, boolean highQuality) {
		loader = ldr;
		views = new ArrayList();
		this.url = url;
		this.highQuality = highQuality;
	}

	public String getKey() {
		return url + loader.getFlagKey(highQuality);
	}

	public boolean removeView(ImageView imageView) {
		int index = views.indexOf(imageView);
		if (index >= 0)
			views.remove(index);
		// Also true when the view was absent but the list was already empty.
		return views.size() == 0;
	}

	public boolean matches(String imgUrl, boolean highQuality) {
		return !CommonUtils.isEmpty(url) && !CommonUtils.isEmpty(imgUrl) && url.equals(imgUrl) && (this.highQuality == highQuality);
	}

	public List getViews() {
		return views;
	}

	public void addView(ImageView ImageView) {
		if (!views.contains(ImageView)) {
			views.add(ImageView);
		}
	}

	public void clearViews() {
		views.clear();
	}

}
