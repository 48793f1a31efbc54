/*
 * Keeps the emotion pager's page dots in step with the current page. The dot at the selected
 * position gets the active shape and all others get the inactive one; for example, on page 2 of 4,
 * dot 2 is active and dots 0, 1 and 3 are inactive.
 */
package com.calbevel.doctor.activity;

import android.support.v4.view.ViewPager;

import com.calbevel.doctor.R;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener {

	final ChatActivity activity;

	ChatPageChangeListener(ChatActivity activity) {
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
		for (int i = 0; i < activity.emotionDots.length; i++) {
			if (i == position) {
				activity.emotionDots[i].setImageResource(R.drawable.shape_dian2);
			} else {
				activity.emotionDots[i].setImageResource(R.drawable.shape_dian1);
			}
		}
	}
}
