/*
 * Callback interface through which a selected index is reported.
 */
package com.calbevel.widget.callback;

public interface IndexCallback {
	public abstract void onIndexSelected(int index);
}
