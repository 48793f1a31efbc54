/*
 * Tracks the ImageViews waiting on one URL's load. addView ignores duplicates, and removeView
 * reports whether the list is now empty, even if the view was not in it. matchesUrl returns false
 * when either URL is empty.
 */
package com.calbevel.image;

import android.widget.ImageView;

import com.calbevel.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ImageRequest
{
	final ImageLoader owner;
	public String url;
	public ArrayList views;
	public ImageRequest(ImageLoader owner, String url)
	{
		super();
		this.owner = owner;
		views = new ArrayList();
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}
	
	public boolean removeView(ImageView view)
	{
		int index = views.indexOf(view);
		if(index >= 0)
			views.remove(index);
		return views.size() == 0;
	}
	
	public boolean matchesUrl(String url)
	{
		if(!CommonUtils.isEmpty(this.url) && !CommonUtils.isEmpty(url))
			return this.url.equals(url);
		return false;
	}
	
	public List getViews()
	{
		return views;
	}
	
	public void addView(ImageView view)
	{
		if(!views.contains(view))
		{
			views.add(view);
		}
	}
	
	public void clearViews()
	{
		views.clear();
	}
	
}
