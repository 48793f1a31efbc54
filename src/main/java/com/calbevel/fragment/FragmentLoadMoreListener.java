/*
 * Handles the list's load-more event. It requests the page that follows the adapter's last item,
 * which is passed to loadNextPage.
 */
package com.calbevel.fragment;

import com.calbevel.common.widget.LoadMoreListView;
import com.calbevel.common.widget.OnLoadMoreListener;

class FragmentLoadMoreListener implements OnLoadMoreListener {
    final LoadListFragment fragment;

    FragmentLoadMoreListener(LoadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreListView listView) {
        // Reads the fragment's own listView, not the listView argument. It skips the request when
        // all pages are loaded or loading is not ready.
        if (!this.fragment.listView.isAllLoaded() && this.fragment.listView.getReadyToLoad()) {
            this.fragment.loadNextPage(this.fragment.adapter.getItem(this.fragment.adapter.getCount() - 1));
        }

    }
}
