/*
 * Callback that LoadMoreListView invokes, passing itself, when scrolling reaches the bottom.
 */
package com.calbevel.common.widget;

public interface OnLoadMoreListener {
    public void onLoadMore(LoadMoreListView listview);
}
