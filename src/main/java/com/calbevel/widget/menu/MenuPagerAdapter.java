/*
 * Pages a flat list of MenuItems three at a time, each page being a GridView whose MenuGridAdapter
 * gets a three-item slice. setItems pads the list with placeholders so every page is full, and
 * clicks reach listener through a MenuPageClickListener that knows its page index.
 */
package com.calbevel.widget.menu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {
	/**
	 * Read directly by MenuPageClickListener; while null, clicks are dropped.
	 */
	MenuItemListener listener;
	List items = new ArrayList();
	private Context context;

	public MenuPagerAdapter(Context context) {
		this.context = context;
	}

	public void setListener(MenuItemListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	public void setItems(List items) {
		// Null entries are skipped, and a null list leaves zero items and zero pages.
		this.items.clear();
		if (items != null) {
			Iterator it = items.iterator();
			while (it.hasNext()) {
				MenuItem item = (MenuItem) it.next();
				if (item != null) {
					this.items.add(item);
				}
			}
		}
		// Example: 7 items leave 7 % 3 = 1, so 2 placeholders with icon 0 and a null label bring
		// the list to 9 items, or 3 pages.
		int lastRowItems = this.items.size() % 3;
		if (lastRowItems > 0) {
			int placeholder = 3 - lastRowItems;
			for (int i = 0; i < placeholder; i++) {
				this.items.add(new MenuItem(0, null));
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// 3 items in a row
		return this.items.size() / 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Child indexes do not follow page positions once pages are destroyed, so a new page is
		// inflated and added to the container.
		PageHolder holder = new PageHolder();
		View pageView = View.inflate(context, WidgetLayoutIds.pager_item_plus, null);
		holder.grid = (GridView) pageView.findViewById(WidgetViewIds.grid);
		MenuGridAdapter adapter = new MenuGridAdapter(context);
		holder.grid.setAdapter(adapter);
		container.addView(pageView);

		// Page 1 covers indexes 3 to 5; the padding in setItems keeps this range inside the list.
		List items = this.items.subList(position * 3, (position + 1) * 3);
		((MenuGridAdapter) holder.grid.getAdapter()).setItems(items);
		holder.grid.setOnItemClickListener(new MenuPageClickListener(this, position));
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
