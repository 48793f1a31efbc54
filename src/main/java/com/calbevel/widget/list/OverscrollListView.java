package com.calbevel.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Chat list that loads older rows from the top. When its loading header comes fully into view the
 * LoadingCompleteListener is called once, posted to the UI thread; finishLoadMore then keeps the
 * former first row in place below the rows added. disableLoadMore removes the header for good.
 */
public class OverscrollListView extends ListView implements AbsListView.OnScrollListener, Runnable {
	private View header;
	private int headerHeight;
	private LoadingCompleteListener loadingListener;
	private boolean loading = false;
	private boolean loadEnabled = true;

	public OverscrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	/**
	 * Adds the loading header, which is height px tall; taps on it are ignored.
	 */
	public void addHeader(View header, int height) {
		this.header = header;
		headerHeight = height;
		addHeaderView(header, null, false);
	}

	public void setLoadingListListener(LoadingCompleteListener listener) {
		loadingListener = listener;
	}

	/**
	 * count rows were added in front; the row that was first stays on top.
	 */
	public void finishLoadMore(int count) {
		loading = false;
		setSelection(getHeaderViewsCount() + count);
	}

	public void onLoadMoreComplete(int count) {
		finishLoadMore(count);
	}

	public void disableLoadMore() {
		loadEnabled = false;
		if (header != null) {
			removeHeaderView(header);
			header = null;
		}
	}

	@Override
	public void run() {
		if (loadingListener != null) {
			loadingListener.onLoadingComplete();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0 && loadEnabled && !loading && loadingListener != null && header != null
				&& header.getParent() == this && header.getBottom() >= headerHeight) {
			loading = true;
			post(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
