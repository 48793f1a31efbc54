/*
 * Callback with one method that signals that loading more items has finished.
 */
package com.calbevel.widget.list;

/**
 * 加载更多完成监听<br>
 */
public interface LoadingCompleteListener {

    public void onLoadingComplete();
}
