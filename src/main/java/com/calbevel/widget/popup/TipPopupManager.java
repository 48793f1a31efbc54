/*
 * Shows a copy bubble next to a chat item, using an invisible translucent dialog as its host.
 * show() stores the anchor, text and offsets, then opens the dialog; the dialog's show listener
 * places the CopyPopupWindow at those offsets. Closing either the dialog or the bubble closes the
 * other and restores the anchor's background.
 */
package com.calbevel.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.calbevel.widget.ChatBgLayout;

public class TipPopupManager {
	Dialog dialog;
	CopyPopupWindow copyPopup;
	Context context;
	ChatBgLayout anchor;
	int offsetX, offsetY;
	String text;
	boolean showAbove;

	public TipPopupManager(Context context) {
		this.context = context;
		dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		View view = new View(context);
		dialog.setContentView(view);
		dialog.setOnShowListener(new TipShowListener(this, view));
		dialog.setOnDismissListener(new TipDismissListener(this));
		copyPopup = getCopyPopup();
		// A background plus outside-touchable lets a touch outside the bubble dismiss it.
		copyPopup.setBackgroundDrawable(new BitmapDrawable());
		copyPopup.setOutsideTouchable(true);
		copyPopup.update();
		copyPopup
				.setOnDismissListener(new  TipPopupDismissListener(this));
	}

	private CopyPopupWindow getCopyPopup() {
		if (copyPopup == null) {
			copyPopup = new CopyPopupWindow(this, context);
		}
		return copyPopup;
	}

	public void show(ChatBgLayout anchor, Rect anchorRect, Rect boundsRect, String text) {
		this.anchor = anchor;
		this.text = text;
		// Centers the bubble on the anchor: an anchor spanning 100..300 with a bubble width of 80
		// gives 100 + (200 - 80) / 2 = 160.
		offsetX = anchorRect.left + (anchorRect.right - anchorRect.left - copyPopup.getWidth()) / 2;
		// Above is the default placement. Below is used only when going above would cross
		// boundsRect.top, e.g. anchor top 50, height 60 and bounds top 80 give -10 < 80.
		if (anchorRect.top - copyPopup.getHeight() < boundsRect.top) {
			offsetY = anchorRect.bottom;
			showAbove = false;
		} else if (anchorRect.bottom + copyPopup.getHeight() > boundsRect.bottom) {
			offsetY = anchorRect.top - copyPopup.getHeight();
			showAbove = true;
		} else {
			offsetY = anchorRect.top - copyPopup.getHeight();
			showAbove = true;
		}
		
		// Offsets are set first because the show listener reads them; if the dialog is already
		// showing, the bubble stays where it is.
		if (!dialog.isShowing()) {
			dialog.show();
		}
		if(this.anchor != null){
			this.anchor.setPressedBackground();
		}
	}
	
	public boolean isShowing(){
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
