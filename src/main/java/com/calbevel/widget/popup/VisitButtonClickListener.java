/*
 * Dismisses the visit popup first, then passes the same clicked view to the owner's
 * buttonClickListener when one is set.
 */
package com.calbevel.widget.popup;

import android.view.View;

class VisitButtonClickListener implements View.OnClickListener {
	final VisitStatePopupWindow popup;
	final VisitStatePopup owner;
	
	VisitButtonClickListener(VisitStatePopupWindow popup, VisitStatePopup owner) {
		this.popup = popup;
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (owner.buttonClickListener != null) {
			owner.buttonClickListener.onClick(v);
		}
	}
}
