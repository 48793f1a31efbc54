/*
 * Row view base that adapters fill through bind with an item and its neighbours.
 */
package com.calbevel.common.adapter;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Adapter item view.
 */
public abstract class AdapterItemView<T> extends FrameLayout {

	public AdapterItemView(Context context) {
		super(context);
		// init runs here, before any subclass field initializers.
		init(context);
	}
	
	protected abstract void init(Context context);

	protected abstract void bind(T current, T prev, T next);

	protected void setItemSelected(boolean selected) {
	}

}
