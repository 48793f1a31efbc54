/*
 * Holds the backing list that the list adapters below share, so each subclass only has to supply
 * getView. Calls that add, remove or replace items edit the list and then call
 * notifyDataSetChanged so that an attached list redraws. Items added through these methods are
 * never null.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	
	protected ArrayList items = new ArrayList();
	
	protected Context context = null;

	public BaseListAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..size-1. Later items shift down by
	 * one, and so do their ids from getItemId.
	 */
	public void removeItem(int index) {
		items.remove(index);
		notifyDataSetChanged();
	}
	
	public void addItem(Object obj) {
		if (obj != null) {			
			items.add(obj);
			notifyDataSetChanged();
		}
	}

	/**
	 * A null list clears the adapter, and null entries are skipped. One notifyDataSetChanged
	 * follows in every case.
	 */
	public void setItems(List data) {
		items.clear();
		if (data != null) {
			for (Object d : data) {
				if (d != null) {
					items.add(d);	
				}
			}
		}
		notifyDataSetChanged();
	}

	public void setItems(Object[] data) {
		items.clear();

		if (data != null) {
			for (Object d : data) {
				if (d != null) {
					items.add(d);	
				}
			}
		}
		
		notifyDataSetChanged();
	}
	
	/**
	 * Returns a copy, so a caller that edits it leaves the adapter unchanged.
	 */
	public List getItems() {
		return new ArrayList(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
