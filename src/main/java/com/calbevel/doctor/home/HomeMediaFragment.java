/*
 * Shows the home media tab: a refreshable list of recommended articles under an auto-scrolling
 * banner pager and a header that opens the full recommendation list. onCreateView sends the first
 * page request, and RecommendResponseListener then fills the shared articles and banners lists,
 * advances requestData.page_index and posts a code to handler. onMessage turns codes 1 to 3 into
 * UI updates. Pull refresh resets the page index to 0, load-more asks for the next page, and both
 * reuse the same request object; the refreshing flag tells onMessage whether a result ends a pull.
 * Banner auto-scroll follows the tab's visibility through onPageStart and onPageEnd.
 */
package com.calbevel.doctor.home;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ActivityHandler;
import com.calbevel.doctor.adapter.RecommendArticleAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetRecommendArticleData;
import com.calbevel.doctor.startup.MessageCallback;
import com.calbevel.fragment.TrackedFragment;
import com.calbevel.widget.AutoScrollViewPager;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.indicator.CirclePageIndicator;
import com.calbevel.widget.list.RefreshListView;
import com.calbevel.widget.list.RefreshStateCallback;

import java.util.ArrayList;

public class HomeMediaFragment extends TrackedFragment implements MessageCallback, RefreshStateCallback {
    /**
     * Created by the first getDoctorArticles call; refresh, load-more and retry all reuse it.
     */
    private BaseRequest request;
    /**
     * Page cursor shared with RecommendResponseListener, which increments page_index after each
     * non-empty response, so it holds the index of the next page to ask for.
     */
    GetRecommendArticleData requestData;
    RecommendArticleAdapter adapter;
    BannerPagerAdapter bannerAdapter;

    private FrameLayout rootLayout;
    private RefreshListView listView;
    private View headerView;
    private AutoScrollViewPager bannerPager;
    protected LoadingView loadingView;
    private CirclePageIndicator indicator;
    private View recommendNewHint;

    /**
     * Used to hide a banner-less header through negative top padding; 0 until the header has been
     * measured.
     */
    private int headerHeight = 0;
    /**
     * Index of the last page requested; load-more only fires when this is exactly one behind
     * requestData.page_index.
     */
    private int lastPageIndex = 0;
    /**
     * True while a pull refresh is outstanding, so onMessage knows to close the refresh header and
     * show the success toast.
     */
    private boolean refreshing = false;

    /**
     * Filled by RecommendResponseListener and handed to the adapter in onMessage; a page-0
     * response replaces the contents, later pages append.
     */
    ArrayList<GetRecommendArticleData.RecommendArticleItemData> articles = new ArrayList<GetRecommendArticleData.RecommendArticleItemData>();
    ArrayList<GetRecommendArticleData.Banner> banners = new ArrayList<GetRecommendArticleData.Banner>();
    /**
     * Carries RecommendResponseListener's result codes to onMessage.
     */
    ActivityHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pageName = "HomeTabMediaFragment";
        rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_home_tab_media, null);
        // The handler has to exist before the request goes out, since the response listener posts
        // to it.
        handler = new ActivityHandler(this);
        requestRecommendArticles();
        initViews();
        return rootLayout;
    }

    private void requestRecommendArticles() {
        requestData = new GetRecommendArticleData();
        // Page 0 makes RecommendResponseListener replace any held articles instead of appending.
        requestData.page_index = 0;
        request = RequestManager.getInstance().getDoctorArticles(requestData, new RecommendResponseListener(this));
    }

    private void initViews() {
        adapter = new RecommendArticleAdapter(getActivity());
        listView = (RefreshListView) rootLayout.findViewById(R.id.fragment_media_list);
        // the loading footer is built but never attached to the list
        FrameLayout footer = new FrameLayout(getActivity());
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.chat_loading));
        FrameLayout.LayoutParams foot_params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.chat_loading_width), getResources().getDimensionPixelSize(R.dimen.chat_loading_width));
        foot_params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(foot_params);
        footer.addView(progressBar);
        int space = getResources().getDimensionPixelSize(R.dimen.chat_list_over_scroll_distance);
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, space));
        headerView = View.inflate(getActivity(), R.layout.header_view_org_spread, null);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.org_spread_pager);
        indicator = (CirclePageIndicator) headerView.findViewById(R.id.org_spread_indicator);
        // Two header views precede the articles, the banner header and then the recommend header,
        // so list positions run two ahead of article indexes.
        listView.addHeaderView(headerView);
        View recommendHeader = View.inflate(getActivity(), R.layout.header_view_recommend_articles, null);
        recommendHeader.setOnClickListener(new RecommendMoreClickListener(this));
        recommendNewHint = recommendHeader.findViewById(R.id.recommend_articles_new);
        listView.addHeaderView(recommendHeader);
        // Registers this fragment as the list's RefreshStateCallback.
        listView.setLoaderListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        loadingView = (LoadingView) rootLayout.findViewById(R.id.media_loading_view);
        // Retry on the loading view resends the last request through onRefreshFinished.
        loadingView.setRetryListener(new RetryClickListener(this));
    }

    // 1: articles loaded, 2: request failed, 3: no articles returned
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Articles count as read once a load completes, here and on an empty result.
                AccountManager.getInstance().markArticlesRead();
                if (refreshing) {
                    refreshing = false;
                    listView.finishRefresh(0);
                    ToastUtils.showToastResource(getActivity(), R.string.toast_refresh_success, 0).show();
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                listView.resetHeader();
                listView.resetFooter();
                adapter.setItems(articles);
                // getMeasuredHeight stays 0 until the header has been measured, which is why the
                // negative padding below is skipped on 0.
                headerHeight = headerView.getMeasuredHeight();
                if (banners.size() > 0) {
                    if (bannerAdapter == null) {
                        bannerAdapter = new BannerPagerAdapter(this);
                    }
                    bannerPager.setAdapter(bannerAdapter);

                    // The indicator only shows for two or more banners; with a single banner it is
                    // hidden and detached from the pager.
                    if (banners.size() > 1) {
                        indicator.setVisibility(View.VISIBLE);
                        indicator.setViewPager(bannerPager);
                        indicator.setSnap(true);
                    } else {
                        indicator.setVisibility(View.GONE);
                        indicator.setViewPager(null);
                    }
                    bannerPager.setScrollFactgor(5.0);
                    bannerPager.setOffscreenPageLimit(4);
                    // Every successful load with banners restarts auto-scroll and attaches a fresh
                    // click listener.
                    bannerPager.startAutoScroll(5000);
                    bannerPager.setOnPageClickListener(new BannerClickListener(this));

                    // Clears any negative padding left by an earlier banner-less load.
                    headerView.setPadding(0, 0, 0, 0);
                } else {
                    bannerPager.setAdapter(null);
                    bannerPager.stopAutoScroll();
                    // hide the empty banner header by shifting it out of view
                    if (headerHeight != 0) {
                        // Example: a header measured at 300 px gets top padding -300, so its
                        // content sits above the list's top edge.
                        headerView.setPadding(0, -headerHeight, 0, 0);
                    }
                }
                break;
            }
            case 2: {
                ToastUtils.showToastResource(getActivity(), R.string.toast_refresh_fail, 0).show();
                // A failed pull refresh just closes the refresh header; otherwise the list shows
                // its load error state, and the failure toast appears either way.
                if (refreshing) {
                    refreshing = false;
                    listView.finishRefresh(0);
                } else {
                    listView.showLoadError();
                }
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            }
            case 3: {
                AccountManager.getInstance().markArticlesRead();
                ToastUtils.showToastResource(getActivity(), R.string.toast_refresh_none, 0).show();
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(articles);
                listView.resetHeader();
                listView.resetFooter();
                // The footer is hidden after the resets so it stays hidden once a request comes
                // back empty.
                listView.hideFooter();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // The new-recommendation dot and the automatic refresh both follow AccountManager flags,
        // checked again on every page start.
        if (AccountManager.getInstance().hasNewRecommendArticles()) {
            recommendNewHint.setVisibility(View.VISIBLE);
        } else {
            recommendNewHint.setVisibility(View.GONE);
        }
        if (AccountManager.getInstance().hasNewArticles()) {
            listView.showRefreshing();
        }
        // Auto-scroll is only resumed or stopped when banners are loaded, matching onMessage,
        // which stops it when none arrive.
        if(bannerPager != null && banners.size() > 0)
            bannerPager.resumeAutoScroll();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        if(bannerPager != null && banners.size() > 0)
            bannerPager.stopAutoScroll();
    }

    @Override
    public void onLoadMore() {
        // Locks on the fragment, the same monitor RecommendResponseListener holds while
        // incrementing page_index.
        synchronized (this) {
            // only request the next page once the previous one has arrived
            if (requestData != null && lastPageIndex == requestData.page_index - 1) {
                refreshing = false;
                // Example: after page 0 arrives page_index is 1 and lastPageIndex 0, so page 1 is
                // requested and lastPageIndex becomes 1; further calls do nothing until the
                // response raises page_index to 2. Clearing refreshing keeps the incoming page
                // from being treated as the end of a pull.
                lastPageIndex = requestData.page_index;
                request.doGetMore(requestData);
            }
        }
    }

    @Override
    public void onRefreshStarted() {
        synchronized (this) {
            refreshing = true;
            // Resetting both counters makes the response replace the article list, and afterwards
            // page_index 1 against lastPageIndex 0 lets load-more resume.
            lastPageIndex = 0;
            requestData.page_index = 0;
            request.doGetMore(requestData);
        }
    }

    // retries the last request
    @Override
    public void onRefreshFinished() {
        synchronized (this) {
            if (request != null) {
                // Clears refreshing so the retried result is handled as a plain load, not the end
                // of a pull.
                refreshing = false;
                request.retry();
            }
        }
    }
}
