package com.calbevel.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calbevel.widget.LoadingMoreView;

/**
 * ListView with a loading footer for paging. While the footer row is on screen the listener is
 * asked for the next page (onRefresh); it keeps its own page count, so repeated calls for one page
 * are ignored there. After showLoadError marks a page as failed the footer shows the error, and a
 * tap on it retries (onLoadMore). Item clicks are reported with adapter positions, header and
 * footer rows left out.
 */
public class LoadingListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private LoadingMoreView footer;
	private RefreshListener loaderListener;
	private OnItemClickListener itemClickListener;
	private boolean footerShown = true;
	private boolean failed = false;

	public LoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LoadingMoreView(context);
		footer.setRetryOnClickListener(new LoadingFooterClickListener(this));
		// The wrapper keeps the row; hiding the footer inside it leaves a row of no height.
		FrameLayout footerRow = new FrameLayout(context);
		footerRow.addView(footer);
		addFooterView(footerRow);
		super.setOnScrollListener(this);
	}

	public void setLoaderListener(RefreshListener loaderListener) {
		this.loaderListener = loaderListener;
	}

	/**
	 * Shows the failed state in the footer; paging waits until the footer is tapped.
	 */
	public void showLoadError() {
		failed = true;
		footer.showError();
	}

	public void applyEdgeGlow() {
		showLoadError();
	}

	public void onLoadFailed() {
		showLoadError();
	}

	/**
	 * Retries the failed page; called when the footer is tapped.
	 */
	final void triggerLoadMore() {
		if (failed && loaderListener != null) {
			failed = false;
			footer.showLoading();
			loaderListener.onLoadMore();
		}
	}

	/**
	 * No more pages: the footer goes and paging stops until showFooter.
	 */
	public void hideFooter() {
		footerShown = false;
		footer.setVisibility(View.GONE);
	}

	public void removeLoadingFooter() {
		hideFooter();
	}

	public void onLoadMoreComplete() {
		hideFooter();
	}

	public void showNoMore() {
		hideFooter();
	}

	/**
	 * Paging starts again from a loading footer, as for a list reloaded from its first page.
	 */
	public void showFooter() {
		footerShown = true;
		failed = false;
		footer.showLoading();
		footer.setVisibility(View.VISIBLE);
	}

	public void reset() {
		showFooter();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
		super.setOnItemClickListener(listener == null ? null : this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position -= getHeaderViewsCount();
		if (position >= 0 && position < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only once there are rows of data and the footer row is visible.
		if (footerShown && !failed && loaderListener != null && visibleItemCount > 0
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loaderListener.onRefresh();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
