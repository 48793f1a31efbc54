/*
 * Renders one MenuItem per grid cell as an icon and a label, reusing recycled cells through a
 * MenuItemHolder stored as the view tag.
 */
package com.calbevel.widget.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.common.adapter.BaseListAdapter;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

public class MenuGridAdapter extends BaseListAdapter {

	public MenuGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItem item = (MenuItem) getItem(position);
		// A null item leaves convertView as passed in, which may itself be null.
		if (item != null) {
			MenuItemHolder holder = null;
			// A recycled view is reused only if its tag is a MenuItemHolder; otherwise a fresh
			// cell is inflated and its child views are cached.
			if (convertView != null && convertView.getTag() instanceof MenuItemHolder) {
				holder = ((MenuItemHolder) convertView.getTag());
			} else {
				convertView = View.inflate(context, WidgetLayoutIds.grid_item_plus, null);
				holder = new MenuItemHolder();
				holder.icon = (ImageView) convertView.findViewById(WidgetViewIds.icon);
				holder.label = (TextView) convertView.findViewById(WidgetViewIds.text);
				convertView.setTag(holder);
			}
			holder.icon.setImageResource(item.iconRes);
			holder.label.setText(item.label);
		}
		return convertView;
	}
}
