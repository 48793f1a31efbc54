/*
 * Creates ConfirmPopup instances for BasePopup from the callback, message and two button labels
 * given at construction.
 */
package com.calbevel.widget.popup;

import android.content.Context;

public class ConfirmPopupFactory extends BasePopup {
	public ConfirmPopupFactory(Context context,
			com.calbevel.widget.popup.ConfirmCallback callback, String text,
			String button1, String button2) {
		super(context, callback, text, button1, button2);
	}

	/**
	 * parms must hold, in order, the callback and three strings; other types or fewer entries
	 * throw.
	 */
	@Override
	protected ContentPopup createPopup(Object... parms) {
		ContentPopup popup = new ConfirmPopup(this, context,
				(ConfirmCallback) parms[0], (String) parms[1],
				(String) parms[2], (String) parms[3]);
		return popup;
	}
}
