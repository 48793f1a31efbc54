/*
 * Shows a web page in a WebView under a title bar whose right button opens a share popup or, in
 * conference mode, the meeting messages with an unread count. The static helpers build the
 * launching Intent, and onCreate runs parseIntent, initTitleBar and initWebView in that order,
 * because the last two read the sharable, conference, url and isArticle values set by the first. A
 * plain page loads at once. For an article, the activity first asks whether it is collected and
 * leaves the load to message 0 or 1 in onMessage. collected and collectionId are shared by the
 * share popup, the uncollect request, onActivityResult and onMessage. urlHistory is trimmed along
 * with the WebView's back navigation.
 */
package com.calbevel.doctor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.IsCollectedRequestData;
import com.calbevel.doctor.net.data.ManageCollectionData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.LoadingBar;
import com.calbevel.widget.NumberTextView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.SharePopupController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BrowserActivity extends com.calbevel.doctor.activity.DoctorBaseActivity {
	/**
	 * Set to the class name in onCreate before super.onCreate runs.
	 */
	String tag;

	private View titleBar;
	/**
	 * Becomes true the first time back navigation stays inside the WebView and reveals the close
	 * text, and it is never reset.
	 */
	private boolean closeButtonShown = false;

	WebView webView;

	LoadingBar loadingBar;

	SharePopupController sharePopup;

	/**
	 * Raw list of String URLs. openUrl never appends a URL equal, ignoring case, to the last
	 * entry, and goBackOrFinish drops the last entry on each in-page back step.
	 */
	private ArrayList urlHistory = new ArrayList();

	/**
	 * Both flags come from Intent extras: sharing defaults to on and conference mode to off.
	 */
	private boolean sharable = true;
	private boolean conference = false;
	private NumberTextView rightNotifyNum;

	/**
	 * Built on first use in showUncollectDialog and reused afterwards.
	 */
	private ConfirmPopupFactory uncollectDialog;

	/**
	 * A non-empty articleTid from the extras is what switches isArticle on.
	 */
	String articleTid;
	String title;
	String url;
	boolean isArticle = false;
	//for cancel the article
	String collectionId;
	/**
	 * Set together with collectionId by a result for request code 1, and cleared by message 2
	 * after a successful uncollect.
	 */
	boolean collected = false;

	/**
	 * Opens a fixed terms page with the share button turned off.
	 */
	public static void openPrivacyTerms(Context context) {
		Intent it = new Intent();
		it.putExtra("browser.url", "http://w2.doctorapp.example/static/doctor_terms_privacy.html");
		it.putExtra("browser.sharable", false);
		it.setClass(context, BrowserActivity.class);
		context.startActivity(it);
	}

	/**
	 * The link goes in as browser.url. The article fields travel in the same extras, and the tid
	 * among them turns on article mode in parseIntent.
	 */
	public static void openArticle(Context context, String tid, String link, String title, String imgUrl, String abstractText, String authorId,
			String authorName) {
		Intent intent = new Intent();
		intent.putExtra("browser.url", link);
		intent.setClass(context, BrowserActivity.class);
		Bundle data = new Bundle();
		data.putString("message.article.url", link);
		data.putString("message.article.title", title);
		data.putString("message.article.pic", imgUrl);
		data.putString("message.article.abstract", abstractText);
		data.putString("message.article.name", authorName);
		data.putString("message.article.uid", authorId);
		data.putString("message.article.tid", tid);
		intent.putExtras(data);
		context.startActivity(intent);
	}

	/**
	 * The popup is created once, so showCollect only matters on the first call. The listener is
	 * replaced on every call so it carries the current shareData, and the collected flag is
	 * refreshed before showing.
	 */
	void showPopup(Intent shareData, boolean showCollect) {
		if (sharePopup == null)
			sharePopup = new SharePopupController(this, showCollect);
		sharePopup.setListener(new BrowserShareDialogListener(this, shareData));
		sharePopup.setCollected(collected);
		sharePopup.show(Gravity.BOTTOM);
	}

	/**
	 * Ignored in conference mode, which keeps the conference title, and for empty text. Otherwise
	 * the text is also kept in title.
	 */
	void updateTitle(String msg) {
		if (conference || Util.isEmpty(msg)) return;
		TextView txCenterTxt = (TextView) findViewById(R.id.common_title_center_txt);
		txCenterTxt.setText(msg);
		title = msg;
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection. Lookup or invocation
	 * failures are only printed, and nothing happens when webView is null.
	 */
	private void callWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			sharable = intent.getBooleanExtra("browser.sharable", true);
			conference = getIntent().getBooleanExtra("browser.conference", false);
		}
		if (intent != null && intent.hasExtra("browser.url")) {
			url = intent.getStringExtra("browser.url");
		}
		if (intent != null && intent.getExtras() != null) {
			articleTid = intent.getExtras().getString("message.article.tid");
		}
		if (!Util.isEmpty(articleTid)) {
			isArticle = true;
		}
		if (Util.isEmpty(url)) {
			url = "about:blank";
		} else if (url.indexOf(':') == -1) {
			url = "http://" + url;
		}
	}

	/**
	 * Appends url to the history unless it repeats the last entry, then loads it and resets the
	 * loading bar to 0.
	 */
	void openUrl(String url) {
		if (urlHistory.size() == 0 || !((String) urlHistory.get(urlHistory.size() - 1)).equalsIgnoreCase(url)) {
			urlHistory.add(url);
		}
		webView.loadUrl(url);
		loadingBar.setProgress(0);
	}

	/**
	 * When both sharable and conference are set, the conference branch runs second and replaces
	 * the right button's icon and listener.
	 */
	private void initTitleBar() {

		titleBar = findViewById(R.id.browser_title);

		TextView returnTab = (TextView) findViewById(R.id.common_title_left);
		Drawable returnDra = getResources().getDrawable(R.drawable.icon_back);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its size first.
		// Without them the icon would have no size.
		returnDra.setBounds(0, 0, returnDra.getMinimumWidth(), returnDra.getMinimumHeight());
		returnTab.setCompoundDrawables(returnDra, null, null, null);
		returnTab.setOnClickListener(new BrowserRefreshClickListener(this));

		rightNotifyNum = (NumberTextView) findViewById(R.id.common_title_right_notify_num);

		if (sharable) {
			TextView titileRight = (TextView) findViewById(R.id.common_title_right);
			titileRight.setVisibility(View.VISIBLE);
			Drawable shareDra = getResources().getDrawable(R.drawable.icon_share);
			shareDra.setBounds(0, 0, shareDra.getMinimumWidth(), shareDra.getMinimumHeight());
			titileRight.setCompoundDrawables(null, null, shareDra, null);
			titileRight.setOnClickListener(new BrowserForwardClickListener(this));
		}

		if (conference) {
			TextView tv = (TextView) findViewById(R.id.common_title_center_txt);
			tv.setText(R.string.conference);

			TextView titileRight = (TextView) findViewById(R.id.common_title_right);
			titileRight.setVisibility(View.VISIBLE);
			Drawable shareDra = getResources().getDrawable(R.drawable.icon_news);
			shareDra.setBounds(0, 0, shareDra.getMinimumWidth(), shareDra.getMinimumHeight());
			titileRight.setCompoundDrawables(null, null, shareDra, null);
			titileRight.setOnClickListener(new BrowserMessageClickListener(this));
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView() {
		loadingBar = (LoadingBar) findViewById(R.id.browser_loading_bar);

		webView = (WebView) findViewById(R.id.browser_view);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		configureWebSettings();

		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setClickable(false);
		webView.setAddStatesFromChildren(false);

		if (isArticle) {
			loadingBar.setProgress(10);
			checkCollected();
		} else {
			openUrl(url);
		}
	}

	/**
	 * Asks the server whether articleTid is collected, and BrowserCollectStatusListener gets the
	 * reply.
	 */
	private void checkCollected() {
		IsCollectedRequestData reqData = new IsCollectedRequestData();
		reqData.tid = articleTid;
		RequestManager.getInstance().isCollected(reqData, new BrowserCollectStatusListener(this));
	}

	private void configureWebSettings() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		// Wide viewport with overview mode lays the page out at full width, scaled to the screen.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(false);
	}

	/**
	 * When the WebView has history, it drops the newest urlHistory entry, shows the close text the
	 * first time only, and goes back. Otherwise it closes the activity.
	 */
	void goBackOrFinish() {
		if (webView.canGoBack()) {
			boolean trimMostRecentItem = urlHistory.size() > 0;
			if (trimMostRecentItem) {
				urlHistory.remove(urlHistory.size() - 1);
			}
			if (!closeButtonShown) {
				closeButtonShown = true;
				TextView tv = (TextView) findViewById(R.id.common_title_left2);
				tv.setVisibility(View.VISIBLE);
				tv.setText(R.string.close);
				tv.setOnClickListener(new BrowserCloseClickListener(this));
			}
			webView.goBack();
		} else {
			finish();
		}
	}

	void showUncollectDialog() {
		if (uncollectDialog == null) {
			uncollectDialog = new ConfirmPopupFactory(this, new BrowserDialogListener(this), getString(R.string.uncollect_confirm_hint),
					getString(R.string.uncollect_confirm_cancel), getString(R.string.uncollect_confirm));
		}
		uncollectDialog.show(Gravity.CENTER);
	}

	/**
	 * Sends a manage-collection request with opt 1 for the current collectionId and articleTid,
	 * and BrowserActionResponseListener handles the reply.
	 */
	void cancelCollection() {
		ManageCollectionData reqData = new ManageCollectionData();
		reqData.collection_id = collectionId;
		reqData.tid = articleTid;
		reqData.opt = 1;
		RequestManager.getInstance().manageCollection(reqData, new BrowserActionResponseListener(this));
	}

	@Override
	public void onMessage(Message msg) {
		// Cases 0 and 1 sync the popup's collected state if it is open, then load url. Case 2
		// clears the collection state. Case 3 reports a failure.
		switch (msg.what) {
			case 0:
			case 1: {
				if (sharePopup != null && sharePopup.isShowing()) {
					sharePopup.setCollected(collected);
				}
				openUrl(url);
			}
				break;
			case 2: {
				collectionId = null;
				collected = false;
				ToastUtils.showToastText(BrowserActivity.this, getString(R.string.uncollect_success), Toast.LENGTH_SHORT).show();
			}
				break;
			case 3: {
				String errorMsg = ErrorMessages.getErrorText(msg);
				// Falls back to the generic uncollect_fail text when the message carries no error
				// text.
				errorMsg = Util.isEmpty(errorMsg) ? getString(R.string.uncollect_fail) : errorMsg;
				ToastUtils.showToastText(BrowserActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 1 that carries data marks the page collected and
		// stores the returned id.
		if (resultCode == RESULT_OK && requestCode == 1) {
			if (data != null) {
				collectionId = data.getStringExtra("intent.select.id");
				collected = true;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The title bar is shown in portrait and removed from layout in any other orientation.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			titleBar.setVisibility(View.VISIBLE);
		} else {
			titleBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tag = "BrowserActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);

		parseIntent();
		initTitleBar();
		initWebView();
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The WebView is detached from its parent before destroy is called on it.
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed here, so either the page steps back or the activity
			// finishes.
			goBackOrFinish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.pauseTimers();
		// A finishing activity also loads about:blank so the current page stops.
		if (isFinishing()) {
			webView.loadUrl("about:blank");
		}
		callWebViewMethod("onPause");

	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.resumeTimers();
		callWebViewMethod("onResume");

		if (conference) {
			// Refreshes the unread meeting count on every resume in conference mode.
			rightNotifyNum.setNumber(AccountManager.getInstance().getUnreadMeetingMessage());
		}
	}
}
