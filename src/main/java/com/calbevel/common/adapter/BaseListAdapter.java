/*
 * Keeps an ordered list of non-null, distinct items behind a ListView adapter; every change goes
 * through items and then calls notifyDataSetChanged so the list redraws, while subclasses supply
 * getView.
 */
package com.calbevel.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base list adapter.<br>
 * An easy way to use ListView.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	protected final Context context;
	/**
	 * Never holds null, and setItems and addItems keep entries distinct by equals; positions are
	 * plain list indexes.
	 */
	protected final List<Object> items = new ArrayList<Object>();

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public List<?> getItems() {
		// Returns a copy, so changes to the returned list do not reach the adapter.
		return new ArrayList<Object>(items);
	}

	public void removeItem(int position) {
		if (position >= 0 && position < items.size()) {
			items.remove(position);
			notifyDataSetChanged();
		}
	}

	/**
	 * Null items are ignored, and an out-of-range position leaves the list unchanged and sends no
	 * notification.
	 */
	public void setItem(int position, Object item) {
		if (item == null) {
			return;
		}

		if (position >= 0 && position < items.size()) {
			items.set(position, item);
			notifyDataSetChanged();
		}
	}

	public void setItems(List<?> items) {
		// Clearing first means duplicates are checked only within the new list: [a, b, a] becomes
		// [a, b].
		this.items.clear();
		if (items != null && items.size() > 0) {
			for (Object item : items) {
				if (item == null) {
					continue;
				}
				if (!this.items.contains(item)) {
					this.items.add(item);
				}
			}
		}

		notifyDataSetChanged();
	}

	public void setItems(Object[] items) {
		if (items != null) {
			setItems(Arrays.asList(items));
		} else {
			// A null array clears the adapter rather than leaving it as it was.
			setItems(new ArrayList<Object>());
		}
	}

	public void addItems(List<?> items) {
		if (items == null || items.size() <= 0) {
			return;
		}

		for (Object item : items) {
			if (item == null) {
				continue;
			}

			if (!this.items.contains(item)) {
				this.items.add(item);
			}
		}

		notifyDataSetChanged();
	}

	public void addItems(Object[] items) {
		if (items != null) {
			addItems(Arrays.asList(items));
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return (position >= 0 && position < items.size()) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item gets a new id after an earlier one is removed.
		return position;
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

}
