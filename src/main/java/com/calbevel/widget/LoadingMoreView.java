/*
 * Footer that switches between a progress bar and an error view, starting in the loading state
 * with the error hidden.
 */
package com.calbevel.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingMoreView extends FrameLayout {

	private ProgressBar progressBar;
	private View errorView;

	public LoadingMoreView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflated into this frame, so both views are its children.
		View root = inflate(context, WidgetLayoutIds.view_loading_more, this);
		progressBar = (ProgressBar) root.findViewById(WidgetViewIds.loading_more_progress);
		errorView = root.findViewById(WidgetViewIds.loading_more_error);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * 显示错误界面
	 */
	public void showError() {
		errorView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * 显示Loading
	 */
	public void showLoading() {
		errorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置重试的点击监听器
	 * 
	 * @param listener
	 */
	public void setRetryOnClickListener(View.OnClickListener listener) {
		// The listener is set on the whole view, so a click fires it in the loading state too, not
		// only while the error shows.
		setOnClickListener(listener);
	}

}
