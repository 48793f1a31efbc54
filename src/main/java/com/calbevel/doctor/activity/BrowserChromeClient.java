/*
 * Chrome client for the in-app browser: it confirms JavaScript alerts at once without showing
 * them, drives the owner's progress bar, and passes received page titles to the owner.
 */
package com.calbevel.doctor.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calbevel.image.Logger;

class BrowserChromeClient extends WebChromeClient {

	// 当前关联的Activity
	final BrowserActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserChromeClient(BrowserActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		Logger.debug(owner.pageName, "onProgressChanged = " + newProgress);

		// For articles progress is mapped into 10..100, e.g. 50 becomes 50*0.9+10 = 55; for other
		// pages it is used unchanged.
		int progress = owner.isArticle ? (int) (newProgress * 0.9F + 10) : newProgress;
		owner.loadingBar.setProgress(progress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		owner.updateTitle(title);
	}

}
