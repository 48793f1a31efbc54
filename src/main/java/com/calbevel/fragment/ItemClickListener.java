/*
 * Turns a row click into the fragment's onItemClicked call, with the position counted within the
 * adapter's items.
 */
package com.calbevel.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final LoadListFragment fragment;

    ItemClickListener(LoadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long lid) {
        // List positions include header rows. For example, with 2 headers a click at position 5
        // gives adapter item 3.
        int relativePos = position - this.fragment.listView.getHeaderViewsCount();
        this.fragment.onItemClicked(relativePos, this.fragment.adapter.getItem(relativePos));
    }
}
