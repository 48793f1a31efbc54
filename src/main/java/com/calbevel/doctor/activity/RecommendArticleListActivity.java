/*
 * Shows a paged, pull-to-refresh list of recommended articles. onCreate creates the first-page
 * request before the title and list are built, so the paging callbacks always find a request.
 * Replies reach onMessage through the ActivityHandler: what 1 = loaded, 2 = failed, 3 = nothing
 * new. Each success hands the shared articles list to the adapter. currentPage and
 * articleData.page_index together gate load-more, while a refresh resets both to 0 and sets
 * refreshing so the next reply ends the refresh animation.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.RecommendArticleAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetRecommendArticleData;
import com.calbevel.doctor.startup.MessageCallback;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.list.RefreshListView;
import com.calbevel.widget.list.RefreshStateCallback;

import java.util.ArrayList;

public class RecommendArticleListActivity extends BaseNetActivity implements MessageCallback, RefreshStateCallback {
	private CommonBackTitle titleBar;

	private RefreshListView listView;

	ActivityHandler messageHandler;
	private BaseRequest request;
	GetRecommendArticleData articleData;
	/**
	 * A raw list that loadArticles clears and onMessage passes to the adapter on success.
	 */
	ArrayList articles = new ArrayList();
	RecommendArticleAdapter articleAdapter;
	protected LoadingView loadingView;

	/**
	 * Index of the last page requested; onLoadMore proceeds only when it is exactly one below
	 * articleData.page_index.
	 */
	private int currentPage = 0;
	private boolean refreshing = false;

	private void initTitle() {
		titleBar = (CommonBackTitle) findViewById(R.id.recommend_articles_title);
		titleBar.setCenterText(R.string.discovery_article_title);
		titleBar.setLeftClickListener(new FinishClickListener(this));
		titleBar.setVisibility(View.VISIBLE);
	}

	private void initList() {
		articleAdapter = new RecommendArticleAdapter(this);

		listView = (RefreshListView) findViewById(R.id.fragment_media_list);
		FrameLayout.LayoutParams lstParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The top margin is the title height minus one pixel, so the list starts under the title
		// bar and overlaps it by a single pixel.
		lstParam.setMargins(0, getResources().getDimensionPixelSize(R.dimen.common_title_height) - 1, 0, 0);
		listView.setLayoutParams(lstParam);

		FrameLayout footer = new FrameLayout(this);
		ProgressBar pb = new ProgressBar(this);
		pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.chat_loading));
		FrameLayout.LayoutParams lpb = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.chat_loading_width), getResources()
				.getDimensionPixelSize(R.dimen.chat_loading_width));
		lpb.gravity = Gravity.CENTER;
		pb.setLayoutParams(lpb);
		footer.addView(pb);
		int height = getResources().getDimensionPixelSize(R.dimen.chat_list_over_scroll_distance);
		footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		listView.setLoaderListener(this);
		listView.setAdapter(articleAdapter);
		listView.setOnItemClickListener(new ArticleItemClickListener(this));

		loadingView = (LoadingView) findViewById(R.id.media_loading_view);
		loadingView.setRetryListener(new RefreshClickListener(this));
	}

	/**
	 * Always starts from page 0 with an empty list, and keeps the request for later doGetMore and
	 * retry calls.
	 */
	protected void loadArticles(Intent intent) {
		this.articles.clear();
		articleData = new GetRecommendArticleData();
		articleData.page_index = 0;
		request = RequestManager.getInstance().getRecommendArticles(articleData, new ArticleListResponseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "RecommendArticleListActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home_tab_media);

		messageHandler = new ActivityHandler(this);

		// Must run before initList, because the list's load and refresh callbacks dereference
		// request and articleData.
		loadArticles(getIntent());
		initTitle();
		initList();
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				AccountManager.getInstance().onRecommendArticlesLoaded();
				// A reply that ends a pull-to-refresh stops the animation and shows a success
				// toast; a normal page load skips both.
				if (refreshing) {
					refreshing = false;
					listView.finishRefresh(0);
					ToastUtils.showToastResource(this, R.string.toast_refresh_success, 0).show();
				}
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				listView.resetHeader();
				listView.resetFooter();
				articleAdapter.setItems(articles);
				break;
			}
			case 2: {
				ToastUtils.showToastResource(this, R.string.toast_refresh_fail, 0).show();
				// A failed refresh only ends the refresh animation; any other failure shows the
				// list's own load error, and the full-screen loading view also shows its error.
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
				// Nothing new: the current items are rebound and the footer is hidden, so
				// load-more is not offered.
				AccountManager.getInstance().onRecommendArticlesLoaded();
				ToastUtils.showToastResource(this, R.string.toast_refresh_none, 0).show();
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				articleAdapter.setItems(articles);
				listView.resetHeader();
				listView.resetFooter();
				listView.hideFooter();
				break;
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Synchronized with onRefreshStarted so page changes from the two paths cannot interleave.
		synchronized (this) {
			// With page_index 2 and currentPage 1, the call proceeds, sets currentPage to 2 and
			// requests page 2; a second call before page_index changes sees 2 != 1 and returns, so
			// duplicate load-more calls are ignored.
			if (articleData == null || currentPage != articleData.page_index - 1) {
				return;
			}
			currentPage = articleData.page_index;
			request.doGetMore(articleData);
		}
	}

	@Override
	public void onRefreshStarted() {
		synchronized (this) {
			refreshing = true;
			currentPage = 0;
			// articleData and request are used without a null check, relying on loadArticles
			// having run in onCreate.
			articleData.page_index = 0;
			request.doGetMore(articleData);
		}
	}

	@Override
	public void onRefreshFinished() {
		// When a refresh finishes, the stored request's retry is called, if there is one.
		if (request != null) {
			request.retry();
		}
	}
	
	public static void start(Activity from) {
		from.startActivity(new Intent(from, RecommendArticleListActivity.class));
	}
}
