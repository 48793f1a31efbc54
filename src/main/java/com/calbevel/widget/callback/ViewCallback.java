/*
 * Callback interface notified with a view when it is shown or hidden.
 */
package com.calbevel.widget.callback;

import android.view.View;

public interface ViewCallback {
	public abstract void onShow(View v);

	public abstract void onHide(View v);
}
