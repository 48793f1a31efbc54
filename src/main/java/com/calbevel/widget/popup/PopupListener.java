/*
 * Hooks BasePopupWindow calls just before showing and when a showing popup is dismissed.
 */
package com.calbevel.widget.popup;

/**
 * 该监听器会再Popup显示和隐藏的时候被调用。
 */
public interface PopupListener {
	public void onPopupShow();
	public void onPopupDismiss();
}
