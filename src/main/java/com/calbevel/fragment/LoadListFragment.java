/*
 * Builds a paged list screen. onCreateView inflates the layout, sets up the optional title bar,
 * the loading view and a LoadMoreListView, and wires in the listener classes. The first page
 * starts through onPageStart and startLoading while needReload is set; its response arrives in
 * onLoadSuccess or onLoadError and replaces the adapter's items. Later pages start from load-more
 * or footer-retry events through loadNextPage; their responses go to onRefreshSuccess or
 * onRefreshError and append items. needReload is cleared when a first load starts and set again
 * after a failure or view destruction.
 */
package com.calbevel.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.adapter.PagedResult;
import com.calbevel.common.adapter.ViewHolderAdapter;
import com.calbevel.common.widget.LoadMoreListView;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingMoreView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.WidgetColors;
import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

import java.util.Iterator;
import java.util.List;

public abstract class LoadListFragment extends BaseFragment {
    /**
     * Public so the listener classes in this package can read it. It is null until onCreateView
     * runs.
     */
    public LoadMoreListView listView;
    public LoadingView loadingView;
    protected CommonBackTitle titleBar;
    protected LoadingMoreView loadMoreView;
    /**
     * A new adapter is created on each onCreateView, so items do not survive view destruction.
     */
    public ViewHolderAdapter adapter;
    // Whether the first page has to be (re)loaded when the page starts.
    protected boolean needReload;

    /**
     * Starting true makes the first onResume call startLoading.
     */
    public LoadListFragment() {
        this.needReload = true;
    }

    protected String getLeftText() {
        return null;
    }

    protected String getCenterText() {
        return null;
    }

    protected String getRightText() {
        return null;
    }

    protected boolean hasTitleBar() {
        return false;
    }

    protected Drawable getTitleBackground() {
        return null;
    }

    /**
     * Height in pixels, taken from the px1 dimension resource.
     */
    protected int getDividerHeight() {
        return this.getResources().getDimensionPixelSize(WidgetDimens.px1);
    }

    /**
     * Returning null means no empty view is added or registered.
     */
    protected abstract View createEmptyView();

    /**
     * ItemAdapter calls this for each item it has to render.
     */
    protected abstract AdapterItemView createItemViewHolder(Context context, Object item);

    protected Drawable createDivider() {
        return this.getResources().getDrawable(WidgetColors.line_bg);
    }

    /**
     * Each element is cast to View and added in list order. Null adds none.
     */
    protected List createHeaderViews() {
        return null;
    }

    protected List createFooterViews() {
        return null;
    }

    /**
     * The position excludes header rows, because the click listeners subtract the header count.
     */
    protected abstract void onItemClicked(int position, Object item);

    /**
     * Returning true tells the list the long press was consumed.
     */
    protected boolean onItemLongClicked(int position, Object item) {
        return false;
    }

    /**
     * Clearing needReload stops a later resume from restarting this load. Resetting allLoaded lets
     * load-more work again for the new first page. Items already in the adapter are kept until
     * onLoadSuccess replaces them.
     */
    protected void startLoading() {
        this.needReload = false;
        this.loadingView.showLoading();
        this.listView.setVisibility(View.GONE);
        this.listView.setAllLoaded(false);
    }

    /**
     * Setting needReload makes the next resume retry. The loading view's retry listener can also
     * restart through startLoading.
     */
    public void onLoadError(int code, String errinfo) {
        this.needReload = true;
        this.loadingView.showError();
        this.listView.setVisibility(View.GONE);
    }

    /**
     * A null result is handled exactly like a load error. A result without more pages marks the
     * list fully loaded, so both next-page listeners stop calling loadNextPage.
     */
    public void onLoadSuccess(PagedResult result) {
        if (result != null) {
            if (!result.hasMore()) {
                this.listView.setAllLoaded(true);
            }

            this.adapter.setItems(result.getItems());
            this.loadingView.hide();
            this.listView.setVisibility(View.VISIBLE);
        } else {
            this.needReload = true;
            this.loadingView.showError();
            this.listView.setVisibility(View.GONE);
        }

    }

    /**
     * lastItem is the adapter's last item, supplied by the listeners. This base version only shows
     * the footer's loading state.
     */
    protected void loadNextPage(Object lastItem) {
        this.loadMoreView.showLoading();
    }

    /**
     * Items already loaded stay visible. Only the footer switches to its error state, and its
     * retry click goes back through loadNextPage.
     */
    public void onRefreshError(int code, String errinfo) {
        this.listView.resetLoading(false);
        this.loadMoreView.showError();
    }

    /**
     * Appends rather than replaces. A null result takes the same path as onRefreshError.
     */
    public void onRefreshSuccess(PagedResult result) {
        if (result != null) {
            this.listView.finishLoading();
            if (!result.hasMore()) {
                this.listView.setAllLoaded(true);
            }

            this.adapter.addItems(result.getItems());
        } else {
            this.listView.resetLoading(false);
            this.loadMoreView.showError();
        }

    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        if (this.needReload) {
            this.startLoading();
        }

    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites any pageName set earlier, every time the view is rebuilt.
        this.pageName = "LoadListFragment";
        View content = inflater.inflate(WidgetLayoutIds.fragment_load_list, container, false);
        this.titleBar = (CommonBackTitle) content.findViewById(WidgetViewIds.load_list_title);
        if (this.hasTitleBar()) {
            this.titleBar.setVisibility(View.VISIBLE);
            this.titleBar.setLeftText(this.getLeftText());
            // The icon is sized with the px10 dimension resource.
            this.titleBar.setLeftIcon(this.getTitleBackground(), this.getResources().getDimensionPixelSize(WidgetDimens.px10));
            this.titleBar.setCenterText(this.getCenterText());
            this.titleBar.setRightText(this.getRightText());
        } else {
            this.titleBar.setVisibility(View.GONE);
        }

        ViewGroup body = (ViewGroup) content.findViewById(WidgetViewIds.load_list_body);
        this.loadingView = (LoadingView) content.findViewById(WidgetViewIds.load_list_loading);
        this.loadingView.setRetryListener(new LoadingRetryListener(this));
        this.listView = (LoadMoreListView) content.findViewById(WidgetViewIds.load_list_content);
        this.listView.setDivider(this.createDivider());
        this.listView.setDividerHeight(this.getDividerHeight());
        View emptyView = this.createEmptyView();
        if (emptyView != null) {
            // Inserted as the body's second child. Registering it with setEmptyView makes the list
            // show it while the adapter is empty.
            body.addView(emptyView, 1);
            this.listView.setEmptyView(emptyView);
        }

        // Headers and footers are added before setAdapter below, because older Android releases
        // reject headers added after an adapter is set.
        List headers = this.createHeaderViews();
        Iterator iterator;
        View footer;
        if (headers != null) {
            iterator = headers.iterator();

            while (iterator.hasNext()) {
                footer = (View) iterator.next();
                this.listView.addHeaderView(footer);
            }
        }

        // The headers variable is reused for the footer list.
        headers = this.createFooterViews();
        if (headers != null) {
            iterator = headers.iterator();

            while (iterator.hasNext()) {
                footer = (View) iterator.next();
                this.listView.addFooterView(footer);
            }
        }

        this.adapter = new ItemAdapter(this, this.getActivity());
        // The footer view is attached before the adapter and the load-more listener, so load-more
        // events always have a view to show progress and errors.
        this.loadMoreView = new LoadingMoreView(this.getActivity());
        this.loadMoreView.setRetryOnClickListener(new FooterRetryListener(this));
        this.listView.setLoadMoreView(this.loadMoreView);
        this.listView.setAdapter(this.adapter);
        this.listView.setCanLoadMore(true);
        this.listView.setOnLoadMoreListener(new FragmentLoadMoreListener(this));
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        this.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        return content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView builds an empty adapter, so the first page must load again.
        this.needReload = true;
    }
}
