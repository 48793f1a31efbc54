/*
 * Turns a long press on a row into the fragment's onItemLongClicked call, using the
 * adapter-relative position.
 */
package com.calbevel.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LoadListFragment fragment;

    ItemLongClickListener(LoadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long lid) {
        int relativePos = position - this.fragment.listView.getHeaderViewsCount();
        // Returns the fragment's answer to the list, which uses it to decide whether the long
        // press was consumed.
        return this.fragment.onItemLongClicked(relativePos, this.fragment.adapter.getItem(relativePos));
    }
}
