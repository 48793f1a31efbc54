/*
 * Toggles selection for the grid position it was created with; GridPickerAdapter builds a new one
 * on each bind.
 */
package com.calbevel.widget.popup;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
	final GridPickerAdapter adapter;
	final int position;

	GridItemClickListener(GridPickerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.toggleSelection(position);
	}
}
