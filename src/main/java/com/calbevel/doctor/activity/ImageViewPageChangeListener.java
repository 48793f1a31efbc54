package com.calbevel.doctor.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's index on the page shown and updates the title to match.
 */
class ImageViewPageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageViewActivity activity;

	ImageViewPageChangeListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.index = position;
		activity.updateTitle();
	}
}
