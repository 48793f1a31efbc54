/*
 * Builds the grid picker's view: title, cancel and confirm listeners, and a GridPickerAdapter over
 * the options with matching preselected entries selected before the grid receives it. Its height
 * comes from the px380 dimension, and getSelectedItems reads the adapter's selection.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.TextView;

import com.calbevel.widget.StyleIds;
import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

import java.util.List;

@SuppressWarnings("rawtypes")
class GridPickerPopup extends ContentPopup {

	final GridPicker owner;
	private GridPickerAdapter adapter;

	GridPickerPopup(GridPicker owner, Context context, String title, String[] options, String[] selectedOptions) {
		super();
		this.owner = owner;
		View view = View.inflate(context, WidgetLayoutIds.view_grid_picker, null);
		TextView titleView = (TextView) view.findViewById(WidgetViewIds.title);
		titleView.setText(title);
		view.findViewById(WidgetViewIds.cancel).setOnClickListener(new CancelClickListener(this, owner));
		view.findViewById(WidgetViewIds.confirm).setOnClickListener(new ConfirmClickListener(this, owner));
		GridView grid = (GridView) view.findViewById(WidgetViewIds.grid);
		adapter = new GridPickerAdapter(context);
		adapter.setItems(options);
		// Matching ignores case: options Mon and Tue with preselected tue select index 1; a null
		// or empty preselection selects nothing.
		if (selectedOptions != null && selectedOptions.length > 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				String item = (String) adapter.getItem(i);
				for (String option : selectedOptions) {
					// Every option equal to a preselected value is selected, including repeats.
					if (item != null && item.equalsIgnoreCase(option)) {
						adapter.select(i);
					}
				}
			}
		}
		grid.setAdapter(adapter);

		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		// owner.context is already set because BasePopup assigns it before createPopup.
		setHeight(owner.context.getResources().getDimensionPixelSize(WidgetDimens.px380));
		setAnimationStyle(StyleIds.SelectorPopupAnim);
	}

	@Override
	public void refresh() {
	}

	/**
	 * get selected items in list
	 * 
	 * @return selected items
	 */
	public List getSelectedItems() {
		return adapter.getSelectedItems();
	}
}
