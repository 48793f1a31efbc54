/*
 * Adapter that delegates the building of each row view to the fragment's createItemViewHolder.
 */
package com.calbevel.fragment;

import android.content.Context;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.adapter.ViewHolderAdapter;

class ItemAdapter extends ViewHolderAdapter {
    final LoadListFragment fragment;

    ItemAdapter(LoadListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public AdapterItemView createItemView(Context context, Object item) {
        // Passes the fragment's host activity as the context instead of the context argument, so
        // the result is tied to the activity.
        return fragment.createItemViewHolder(fragment.getActivity(), item);
    }
}
