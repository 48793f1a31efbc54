/*
 * Builds each row from an AdapterItemView, reusing the recycled view when it is one, and marks it
 * selected from the adapter's selection.
 */
package com.calbevel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * View holder adapter.
 */
public abstract class ViewHolderAdapter extends SelectableListAdapter {

	public ViewHolderAdapter(Context context) {
		super(context);
	}

	public abstract AdapterItemView createItemView(Context context, Object object);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Object object = getItem(position);
		AdapterItemView itemView = (convertView instanceof AdapterItemView) ? (AdapterItemView) convertView : createItemView(context, object);
		// Neighbours are null at the list ends because getItem bounds-checks, so row 0 gets a null
		// prev.
		itemView.bind(object, getItem(position - 1), getItem(position + 1));
		itemView.setItemSelected(isSelected(position));
		return itemView;
	}

}
