/*
 * Web client for the in-app browser: each page start sets the title to the loading text, and link
 * navigations are handed to the owner's openUrl.
 */
package com.calbevel.doctor.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbevel.doctor.R;
import com.calbevel.image.Logger;

class BrowserWebViewClient extends WebViewClient {

	// 当前关联的Activity
	final BrowserActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserWebViewClient(BrowserActivity activity) {
		owner = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		owner.setTitle(R.string.web_loading);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.debug(owner.pageName, "url = " + url);
		owner.openUrl(url);
		// Returning true tells the WebView the URL was handled, so it does not load it itself.
		return true;
	}

}
