/*
 * Receives the result of a confirm popup: the left button cancels and the right button confirms.
 */
package com.calbevel.widget.popup;

public interface ConfirmCallback {
	public void onConfirm();
	public void onCancel();
}
