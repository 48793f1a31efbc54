/*
 * Full-area overlay with three states: showLoading shows the spinner, showError shows the error
 * view in its place, and hide removes the overlay. Both child views come from the loading layout,
 * which init inflates and looks up and which every constructor runs.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * <p>
 * 加载中提示条
 * </p>
 */
public class LoadingView extends FrameLayout {

    private ProgressBar progressBar; // 进度提示

    private View errorView;; // 错误提示

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A null click listener still marks the view clickable, so the overlay consumes taps
        // instead of passing them to views beneath it.
        setOnClickListener(null);
        setBackgroundResource(WidgetColors.white);
        View.inflate(context, WidgetLayoutIds.loading_layout, this);
        progressBar = (ProgressBar) findViewById(WidgetViewIds.loading_progress);
        errorView = findViewById(WidgetViewIds.loading_error);
    }

    public void showError() {
        setVisibility(VISIBLE);
        errorView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * True only while the overlay is showing and in its loading state, not its error state.
     */
    public boolean isLoading() {
        return getVisibility() == VISIBLE && progressBar.getVisibility() == VISIBLE;
    }

    public void setBackground(int res) {
        setBackgroundResource(res);
    }

    /**
     * The retry view comes from the same inflated layout; the given listener is wrapped, together
     * with this view, in a RetryClickListener.
     */
    public void setRetryListener(OnClickListener listener) {
        findViewById(WidgetViewIds.loading_retry).setOnClickListener(
                new RetryClickListener(this, listener));
    }
}
