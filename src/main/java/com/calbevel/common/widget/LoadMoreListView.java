/*
 * Extends ListView so that scrolling to the bottom asks a listener for more rows and shows an
 * optional footer view while it waits. The list registers itself as its own scroll listener and
 * forwards every scroll event to a client listener set through setOnScrollListener. Three flags
 * gate loading: readyToLoad blocks repeat requests until resetLoading, finishLoading or
 * setAllLoaded sets it again, while allLoaded and canLoadMore hide the footer and stop requests.
 * Index errors raised while drawing or dispatching touches are caught and printed.
 */
package com.calbevel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener loadMoreListener;

    private OnScrollListener scrollListener;

    /**
     * Wrapper FrameLayout added as the footer, kept so a later setLoadMoreView can remove it
     * before adding a new one.
     */
    private View footerContainer;

    private View loadMoreView;

    /**
     * Cleared as soon as onLoadMore fires, so further scroll events at the bottom don't fire it
     * again.
     */
    private boolean readyToLoad = true;

    private boolean allLoaded = false;

    private boolean canLoadMore = true;

    public LoadMoreListView(Context context) {
        super(context);
        initView();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private static void showView(View v) {
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private static void hideView(View v) {
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    private void initView() {
        setVerticalScrollBarEnabled(false);
        // Calls the superclass setter because this class's override only stores the client
        // listener and would never register this view with ListView.
        super.setOnScrollListener(this);
    }

    public void resetLoading(boolean resetLoadMoreView) {
        readyToLoad = true;
        if (resetLoadMoreView) {
            hideView(loadMoreView);
        }
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public boolean getReadyToLoad() {
        return readyToLoad;
    }

    public void finishLoading() {
        resetLoading(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only IndexOutOfBoundsException is caught here; any other exception still propagates.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Reached only after a caught index error, and the event is then reported as not handled.
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Holds only when the last adapter position, footer included, is on screen; e.g. first 10
        // plus 5 visible equals a total of 15.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            // Requiring a first visible position above 0 keeps a list whose rows all fit without
            // scrolling from loading by itself.
            if (firstVisibleItem > 0) {
                if (totalItemCount > 0 && visibleItemCount > 0) {
                    if (canLoadMore && !allLoaded) {
                        showView(loadMoreView);
                        if (readyToLoad && loadMoreListener != null) {
                            loadMoreListener.onLoadMore(this);
                            // Set after the listener returns, so a reset made inside onLoadMore
                            // itself does not stick.
                            readyToLoad = false;
                        }
                    } else {
                        hideView(loadMoreView);
                    }
                }
            }
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setAllLoaded(boolean isAllLoaded) {
        this.allLoaded = isAllLoaded;
        // Setting true also re-arms readyToLoad; setting false changes nothing else.
        if (allLoaded) {
            readyToLoad = true;
            hideView(loadMoreView);
        }
    }

    public void setCanLoadMore(boolean b) {
        canLoadMore = b;
        if (!canLoadMore) {
            hideView(loadMoreView);
        }
    }

    public void setLoadMoreView(View loadMoreView) {
        if (loadMoreView != null) {
            // Stays hidden until onScroll reaches the bottom.
            loadMoreView.setVisibility(View.GONE);

            // A null view skips all of this and leaves the current footer in place.
            if (footerContainer != null)
                this.removeFooterView(footerContainer);
            Context context = getContext();
            FrameLayout frameLayout = new FrameLayout(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(lp);
            frameLayout.addView(loadMoreView);

            addFooterView(frameLayout);
            footerContainer = frameLayout;
            this.loadMoreView = loadMoreView;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Replaces only the client listener; this view stays the registered ListView listener and
        // forwards events to it.
        scrollListener = l;
    }
}
