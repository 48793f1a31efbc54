/*
 * Cancel only dismisses; OK first writes the selected option into the owner's targetView, if there
 * is one, then dismisses.
 */
package com.calbevel.widget.popup;

import android.view.View;

class SingleSelectClickListener implements View.OnClickListener {
	final SingleSelectPopup picker;
	
	SingleSelectClickListener(SingleSelectPopup picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		if (v == picker.cancelButton) {
			picker.dismiss();
		} else if (v == picker.okButton) {
			if (picker.owner.targetView != null) {
				if (picker.unit == null) {
					picker.owner.targetView.setText(picker.owner.options[picker.selectedIndex]);
				} else {
					// The unit is appended with no space: option "5" with unit "kg" shows "5kg".
					picker.owner.targetView.setText(picker.owner.options[picker.selectedIndex] + picker.unit);
				}
				// The tag holds the boxed index, not the text.
				picker.owner.targetView.setTag(picker.selectedIndex);
			}
			picker.dismiss();
		}
	}
}
