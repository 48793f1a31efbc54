/*
 * Supplies the banner pager's pages, one center-cropped ImageView per entry of the fragment's
 * banner list, with the entry's cover loaded through ImageLoader2. The view is itself the page
 * key: it is added to the container on creation, removed on destroy and matched by identity.
 */
package com.calbevel.doctor.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.calbevel.image.ImageLoader2;

final class BannerPagerAdapter extends PagerAdapter {
    final HomeMediaFragment owner;
    BannerPagerAdapter(HomeMediaFragment owner_) {
        owner = owner_;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the live list, so RecommendResponseListener's clear-and-refill followed by
        // notifyDataSetChanged keeps the page count in step.
        return owner.banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.drawable.title_black_bg);
        // The background resource set just above shows behind the image until the cover is drawn.
        ImageLoader2.getInstance().displayImageWithOptions(imageView, owner.banners.get(position).cover, 720, R.drawable.title_black_bg, false);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the view itself as the key
        // object.
        return view == object;
    }
}
