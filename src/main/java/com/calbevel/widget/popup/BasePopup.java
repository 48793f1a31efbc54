/*
 * Hosts a ContentPopup supplied by the subclass behind a translucent full-window Dialog that
 * carries the dim, the cancel behaviour and the show and dismiss events. Showing means storing
 * gravity and offsets and then showing the dialog, and dismiss closes the dialog; the dialog's and
 * the popup's dismiss events go to listener objects built around this instance.
 */
package com.calbevel.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public abstract class BasePopup {

	protected ContentPopup popup;
	protected Context context;
	protected int gravity;
	protected int offsetX;
	protected int offsetY;

	private boolean cancelable;

	Runnable dismissTask = new PopupInitTask(this);

	Dialog dialog;

	DialogInterface.OnDismissListener dismissListener;

	Handler handler;

	public BasePopup(Context context, Object... params) {
		this(true, context, params);
	}

	/**
	 * @param dimFlag whether the background behind the popup is dimmed
	 * @param ctx
	 * @param params passed on to {@link #createPopup(Object...)}
	 */
	public BasePopup(boolean dimFlag, Context ctx, Object... params) {
		// context is assigned before createPopup runs so subclasses can use it there; subclass
		// fields are still unset at that point.
		this.context = ctx;
		dialog = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
		View dialogContentView = new View(ctx);
		WindowManager.LayoutParams params_ = dialog.getWindow().getAttributes();
		// FLAG_DIM_BEHIND is always added; a dimAmount of 0 leaves the background undimmed.
		params_.dimAmount = dimFlag ? 0.5f : 0.f;
		dialog.getWindow().setAttributes(params_);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setContentView(dialogContentView);
		dialog.setOnShowListener(new ShowAtLocationListener(this, dialogContentView));
		dialog.setOnDismissListener(new PopupDismissListener(this));

		popup = createPopup(params);
		// PopupWindow reacts to outside touches only when it has a background, so an empty
		// drawable is set first.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.update();
		popup.setOnDismissListener(new PopupWindowDismissListener(this));

		// Bound to the constructing thread's Looper, so construction must happen on a thread that
		// has one.
		handler = new Handler();
	}

	protected abstract ContentPopup createPopup(Object... params);

	public void show(int gravity) {
		showAt(gravity, 0, 0);
	}

	public void showDelayed(int gravity, int delayMillis) {
		// Offsets keep their earlier values; only gravity is replaced before dismissTask is
		// posted.
		this.gravity = gravity;
		if (!dialog.isShowing()) {
			dialog.show();
		}
		handler.postDelayed(dismissTask, delayMillis);
	}

	public void showAt(int gravity, int offsetX, int offsetY) {
		this.gravity = gravity;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		dialog.setCancelable(this.cancelable);
		// Turning cancel off also stops outside touches on the popup; turning it on does not
		// restore them.
		if (!this.cancelable) {
			popup.setOutsideTouchable(this.cancelable);
		}
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * dismiss popup
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * allow user to click outside the popup
	 * 
	 * @param outsideTouchable
	 */
	public void setOutsideTouchable(boolean outsideTouchable) {
		// cancelable starts false, so this has no effect until setCancelable(true) is called.
		if (cancelable) {
			popup.setOutsideTouchable(outsideTouchable);
		}
	}
}
