/*
 * Loading and message popup content whose updates are queued on a Handler. Each show method
 * cancels any pending hideTask, records the new state and text, then posts showTask, a
 * PopupStatusUpdater built over this object. Size, layout and animation come from widget
 * resources.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevel.widget.StyleIds;
import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

class LoadingContent extends ContentPopup {
	private View contentView;
	ProgressBar progressBar;
	ImageView iconView;
	TextView messageView;
	Handler handler;
	PopupStatus state;
	String message;
	int messageCode;
	final LoadingPopup owner;

	public LoadingContent(LoadingPopup owner, Context context) {
		this.owner = owner;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(WidgetLayoutIds.common_popup_view, null);
		setContentView(contentView);
		setWidth(context.getResources().getDimensionPixelSize(WidgetDimens.common_popup_width));
		setHeight(context.getResources().getDimensionPixelSize(WidgetDimens.common_popup_height));
		setAnimationStyle(StyleIds.CommonPopupAnim);
		bindViews();
		// The no-argument Handler binds to the Looper of the thread that constructs this object,
		// so posted tasks run on that thread; building it on a thread without a Looper throws.
		handler = new Handler();
	}

	@Override
	public void refresh() {
		// placeholder方法
	}

	private void bindViews() {
		progressBar = (ProgressBar) contentView.findViewById(WidgetViewIds.loading_progress);
		iconView = (ImageView) contentView.findViewById(WidgetViewIds.loading_image);
		messageView = (TextView) contentView.findViewById(WidgetViewIds.loading_text);
	}

	// 根据状态设置内容展示
	public void setState(PopupStatus state) {
		// Removing hideTask first stops a dismissal queued earlier from closing the content about
		// to be shown; message and messageCode keep their previous values here.
		handler.removeCallbacks(hideTask);
		this.state = state;
		handler.post(showTask);
	}

	// 加载中展示
	public void showLoading(String message) {
		handler.removeCallbacks(hideTask);
		state = PopupStatus.SHOWLOADING;
		this.message = message;
		handler.post(showTask);
	}

	// 提示消息弹出
	public void showMessage(String message, int messageCode) {
		handler.removeCallbacks(hideTask);
		state = PopupStatus.DEFAULT;
		this.message = message;
		this.messageCode = messageCode;
		handler.post(showTask);
	}
	
	/**
	 * Field initialisers run before the constructor body, so both tasks exist before any show
	 * method can post them.
	 */
	Runnable showTask = new PopupStatusUpdater(this);
	Runnable hideTask = new HideRunnable(this);
}
