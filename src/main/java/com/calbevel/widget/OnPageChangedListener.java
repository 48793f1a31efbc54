/*
 * Callback told the new page index along with the pager that changed page.
 */
package com.calbevel.widget;

public interface OnPageChangedListener {
	void onPageChanged(AutoScrollViewPager viewPager, int page);
}
