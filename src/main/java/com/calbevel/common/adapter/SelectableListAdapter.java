/*
 * Adds a selection on top of the base list, stored as indexes rather than items, so removeItem
 * shifts later indexes down and setItems either clears the selection or drops indexes past the new
 * end. toggleSelection chooses between select and deselect, and getSelectedItems maps the stored
 * indexes back to items.
 */
package com.calbevel.common.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Selectable list adapter.
 */
public abstract class SelectableListAdapter extends BaseListAdapter {

	/**
	 * Unique indexes into items, kept in the order they were selected, which getSelectedItems
	 * preserves.
	 */
	private final List<Integer> selectedPositions = new ArrayList<Integer>();
	private boolean selectable = true;

	public SelectableListAdapter(Context context) {
		super(context);
	}

	@Override
	public void removeItem(int position) {
		// Deselect first, then shift: removing position 2 with [1, 3, 5] selected leaves [1, 2,
		// 4].
		int indexInSelectedPositions = selectedPositions.indexOf(position);
		if (indexInSelectedPositions >= 0 && indexInSelectedPositions < selectedPositions.size()) {
			selectedPositions.remove(indexInSelectedPositions);
		}

		if (position >= 0 && position < items.size()) {
			items.remove(position);
			for (int i = 0; i < selectedPositions.size(); i++) {
				if (selectedPositions.get(i) > position) {
					selectedPositions.set(i, selectedPositions.get(i) - 1);
				}
			}
		}

		// Notifies even when the position was out of range.
		notifyDataSetChanged();
	}

	@Override
	public void setItems(List<?> items) {
		setItems(items, true);
	}

	public void setItems(List<?> items, boolean clearSelection) {
		if (clearSelection) {
			selectedPositions.clear();
		}
		super.setItems(items);
		if (!clearSelection) {
			// Walks backward so remove(i) does not skip the next entry; kept indexes now point at
			// whatever item sits there in the new list.
			for (int i = selectedPositions.size() - 1; i >= 0; i--) {
				if (selectedPositions.get(i) >= this.items.size()) {
					selectedPositions.remove(i);
				}
			}
		}
	}

	public void clearSelection() {
		selectedPositions.clear();
		notifyDataSetChanged();
	}

	public boolean isSelected(int position) {
		return selectedPositions.contains(position);
	}

	public int getSelectedCount() {
		return selectedPositions.size();
	}

	public void select(int position) {
		if (position < 0 || position >= items.size()) {
			return;
		}

		// Selecting the same position twice keeps one entry.
		if (!selectedPositions.contains(position)) {
			selectedPositions.add(position);
		}

		notifyDataSetChanged();
	}

	public List<?> getSelectedItems() {
		List<Object> result = new ArrayList<Object>();
		for (int i = 0; i < selectedPositions.size(); i++) {
			// Relies on every stored index being below items.size(), which removeItem and setItems
			// maintain.
			result.add(items.get(selectedPositions.get(i)));
		}
		return result;
	}

	public void deselect(int position) {
		int indexInSelectedPositions = selectedPositions.indexOf(position);
		if (indexInSelectedPositions >= 0 && indexInSelectedPositions < selectedPositions.size()) {
			selectedPositions.remove(indexInSelectedPositions);
			notifyDataSetChanged();
		}
	}

	public void toggleSelection(int position) {
		if (isSelected(position)) {
			deselect(position);
		} else {
			select(position);
		}
	}

}
