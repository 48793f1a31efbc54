/*
 * Multi-choice grid popup whose title, options and preselected options travel through BasePopup's
 * varargs to createPopup.
 */
package com.calbevel.widget.popup;

import android.content.Context;

import java.util.List;

@SuppressWarnings("rawtypes")
public class GridPicker extends BasePopup {

	public GridPicker(Context context, String title, String[] options, String[] selectedOptions) {
		super(context, title, options, selectedOptions);
	}

	@Override
	protected ContentPopup createPopup(Object... params) {
		// Casts must follow the super call's order: title, options, selected options.
		return new GridPickerPopup(this, context, (String) params[0], (String[]) params[1], (String[]) params[2]);
	}

	public List getSelected() {
		return ((GridPickerPopup) popup).getSelectedItems();
	}

}
