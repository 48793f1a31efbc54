/*
 * Starts BrowserActivity for a banner, taking the url of the banner at the reported pager index
 * from the fragment's banner list.
 */
package com.calbevel.doctor.home;

import android.content.Intent;

import com.calbevel.doctor.activity.BrowserActivity;
import com.calbevel.widget.AutoScrollViewPager;
import com.calbevel.widget.OnPageChangedListener;

class BannerClickListener implements OnPageChangedListener {
    final HomeMediaFragment owner;
    BannerClickListener(HomeMediaFragment owner_) {
        owner = owner_;
    }
    /**
     * Registered through setOnPageClickListener in HomeMediaFragment, so currentIndex is the
     * clicked page and indexes owner.banners directly.
     */
    @Override
    public void onPageChanged(AutoScrollViewPager pager, int currentIndex) {
        Intent intent = new Intent(owner.getActivity(), BrowserActivity.class);
        intent.putExtra("browser.url", owner.banners.get(currentIndex).url);
        owner.startActivity(intent);
    }
}
