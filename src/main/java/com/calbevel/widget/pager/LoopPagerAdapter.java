/*
 * Wraps another PagerAdapter and, when it has more than one page, adds a copy of its last page in
 * front and a copy of its first page at the end, mapping every wrapper position back to an inner
 * one.
 */
package com.calbevel.widget.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class LoopPagerAdapter extends PagerAdapter {
	private PagerAdapter adapter;

	public LoopPagerAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		int count = this.adapter.getCount();
		// Example with 3 inner pages: position 0 maps to 2, positions 1 to 3 map to 0 to 2, and
		// position 4 maps to 0.
		int index = position == 0 ? count - 1 : position == count + 1 ? 0 : position - 1;
		this.adapter.destroyItem(container, index, object);
	}

	@Override
	public int getCount() {
		// One page or none is passed through without the two extra positions.
		return this.adapter == null ? 0 : this.adapter.getCount() > 1 ? this.adapter.getCount() + 2 : this.adapter.getCount();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int count = this.adapter.getCount();

		// last page
		if (position == 0) {
			return this.adapter.instantiateItem(container, count - 1);
		}
		// first
		else if (position == count + 1) {
			return this.adapter.instantiateItem(container, 0);
		}

		return this.adapter.instantiateItem(container, position - 1);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return this.adapter.isViewFromObject(view, object);
	}

}
