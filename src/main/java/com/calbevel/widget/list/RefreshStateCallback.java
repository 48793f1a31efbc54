package com.calbevel.widget.list;

/**
 * 刷新时的回调接口<br>
 */
public interface RefreshStateCallback {
	
	/**
	 * 刷新开始回调<br>
	 */
	public void onRefreshStarted();

	/**
	 * 刷新完成回调<br>
	 */
    public void onRefreshFinished();

    /**
     * 加载更多回调<br>
     */
    public void onLoadMore();
}
