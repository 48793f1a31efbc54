/*
 * Abstract PopupWindow holding popup content; each subclass supplies refresh().
 */
package com.calbevel.widget.popup;

import android.widget.PopupWindow;

/*
 * ContentPopup是一个PopupWindow，用来弹出展示的UI内容，BasePopup统一负责展示的逻辑
 */
public abstract class ContentPopup extends PopupWindow {
	public abstract void refresh();
}
