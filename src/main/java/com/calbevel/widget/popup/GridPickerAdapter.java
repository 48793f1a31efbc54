/*
 * Draws each String option in a grid cell and marks it with the label's selected state, which a
 * tap toggles.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.common.adapter.SelectableListAdapter;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

class GridPickerAdapter extends SelectableListAdapter {

	GridPickerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = (String) getItem(position);
		// A null option returns convertView unchanged, possibly null.
		if (item != null) {
			GridItemHolder holder = null;
			if (convertView != null && convertView.getTag() instanceof GridItemHolder) {
				holder = (GridItemHolder) convertView.getTag();
			} else {
				holder = new GridItemHolder();
				convertView = View.inflate(context, WidgetLayoutIds.grid_item_grid_picker, null);
				convertView.setTag(holder);
				holder.label = (TextView) convertView.findViewById(WidgetViewIds.text);
			}
			// A recycled cell may have shown another position, so its click listener is replaced
			// on each bind.
			convertView.setOnClickListener(new GridItemClickListener(this, position));
			holder.label.setText(item);

			// Selected state is set either way, since a reused cell may carry the previous
			// position's state.
			if (isSelected(position)) {
				holder.label.setSelected(true);
			} else {
				holder.label.setSelected(false);
			}
		}

		return convertView;
	}
}
