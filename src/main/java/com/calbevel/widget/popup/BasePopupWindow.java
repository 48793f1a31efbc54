/*
 * Wraps PopupWindow around a layout inflated from the given id. The popup is sized to its content
 * and shown horizontally centered on the activity's first content view. The installed
 * DimController dims the activity window just before the popup appears and restores it on dismiss.
 * The mode adds one extra behavior: back-key closing, a plain background drawable, or none.
 */
package com.calbevel.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 该类用于显示一个PopupWindow，UI中显示的顶部对话框，基本就是用PopupWindow实现的。 通过传入
 * 布局ID可以完成对UI的定制，该布局就是Popup中的内容view.
 * 显示方式: MODE_CLOSE_ON_BACK表示点击back键后自动隐藏，MODE_BACKGROUND_DIM表示设置背景Drawable。
 * 默认该Popup点击back键后将会自动隐藏。
 * 
 */
public class BasePopupWindow extends PopupWindow {
	public static final int MODE_CLOSE_ON_BACK = 1;
	public static final int MODE_BACKGROUND_DIM = 2;
	protected static final int MODE_BACKGROUND_TRANSLUCENT = 3;
	private int mode;
	private View contentView;
	private PopupListener listener;
	/**
	 * Installed by the constructor; because setListener ignores null, the listener is never null
	 * afterwards.
	 */
	private PopupListener defaultListener = new DimController(this);
	Activity activity;

	public BasePopupWindow(Activity activity, int layoutId) {
		this(activity, layoutId, MODE_CLOSE_ON_BACK);
	}

	public BasePopupWindow(Activity activity, int layoutId, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(layoutId, null);
		setContentView(contentView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setListener(defaultListener);
		// Must follow the contentView assignment, since back-key mode attaches its key listener to
		// that view.
		applyMode();
	}

	public void show() {
		if (!isShowing()) {
			update();
			if (listener != null)
				listener.onPopupShow();
			showAtLocation(getAnchorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public void setListener(PopupListener listener) {
		if (listener != null)
			this.listener = listener;
	}

	protected void applyMode() {
		// Out-of-range values such as 0 fall back to back-key mode.
		if (mode < MODE_CLOSE_ON_BACK || mode > MODE_BACKGROUND_TRANSLUCENT) {
			mode = MODE_CLOSE_ON_BACK;
		}
		switch (mode) {
		case MODE_CLOSE_ON_BACK:
			// The content view needs focus to receive the key events BackKeyListener handles.
			contentView.setFocusable(true);
			contentView.setFocusableInTouchMode(true);
			contentView.setOnKeyListener(new BackKeyListener(this));
			break;
		case MODE_BACKGROUND_DIM:
			PaintDrawable background = new PaintDrawable();
			setBackgroundDrawable(background);
			break;
		case MODE_BACKGROUND_TRANSLUCENT:
			break;
		}

	}

	@Override
	public void dismiss() {
		// Notifying only while showing keeps a repeated dismiss from running onPopupDismiss twice.
		if (isShowing() && listener != null) {
			listener.onPopupDismiss();
		}
		super.dismiss();
	}

	protected View getAnchorView() {
		// Takes the first child of the decor view's first child, and casts both levels to
		// ViewGroup.
		ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
		view = (ViewGroup) view.getChildAt(0);
		return view.getChildAt(0);
	}
}
