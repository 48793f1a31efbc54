/*
 * Forwards a click in one page's grid to the adapter's MenuItemListener, with the matching item
 * from the adapter's flat list.
 */
package com.calbevel.widget.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * detect item click event on a single page
 * 
 * 
 */
class MenuPageClickListener implements AdapterView.OnItemClickListener {
	final MenuPagerAdapter adapter;
	final int pageIndex;

	MenuPageClickListener(MenuPagerAdapter adapter, int pageIndex) {
		this.adapter = adapter;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (adapter.listener != null) {
			// With three items per page, page 2 position 1 reads item 2 * 3 + 1 = 7.
			adapter.listener.onItemClick(pageIndex, position, (MenuItem) adapter.items.get(pageIndex * 3 + position));
		}
	}

}
