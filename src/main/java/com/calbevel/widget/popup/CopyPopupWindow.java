/*
 * Fixed-size popup whose whole content is one clickable image, used by TipPopupManager as the copy
 * bubble; a click runs CopyTextListener with the manager. Width and height come from dimension
 * resources and are cached, so the getters report them even before the popup is shown, which the
 * manager's offset math relies on.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calbevel.doctor.R;

class CopyPopupWindow extends PopupWindow {
	private ImageView arrowView;
	private int width;
	private int height;
	final TipPopupManager owner;

	public CopyPopupWindow(TipPopupManager manager, Context context) {
		super();
		owner = manager;
		arrowView = new ImageView(manager.context);
		arrowView.setOnClickListener(new CopyTextListener(this, manager));
		width = context.getResources().getDimensionPixelSize(
				R.dimen.copy_popup_width);
		height = context.getResources().getDimensionPixelSize(
				R.dimen.copy_popup_height);
		setWidth(width);
		setHeight(height);
		setContentView(arrowView);
	}

	/**
	 * true selects the upward arrow drawable, false the downward one.
	 */
	public void setArrowUp(boolean arrowup) {
		if (arrowup) {
			arrowView.setBackgroundResource(R.drawable.copy_up);
		} else {
			arrowView.setBackgroundResource(R.drawable.copy_down);
		}
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}
}
