/*
 * Supplies a fixed list of prebuilt views as the pages of a ViewPager on the welcome screen.
 */
package com.calbevel.doctor.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class WelcomePagerAdapter extends PagerAdapter {
	private List views;
	final WelcomeActivity activity;

	public WelcomePagerAdapter(WelcomeActivity activity, List arrayListViews) {
		this.activity = activity;
		this.views = arrayListViews;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		// A null list yields zero pages instead of throwing.
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.views.get(position), 0);
		return this.views.get(position);
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}
}
