package com.calbevel.widget.list;

/**
 * RefreshListView的下拉刷新和加载更多监听<br>
 */
public interface RefreshListener {

    /**
     * 加载更多<br>
     */
    public void onLoadMore();
    
    /**
     * 刷新<br>
     */
    public void onRefresh();
}
