/*
 * Shows the articles in one collection, built on the list scaffolding of BaseListActivity.
 * onIntentReceived creates the adapter and sends the first page request, loadData sets up the
 * title bar, and results arrive as numbered messages. In normal mode a tapped article opens in the
 * browser. In share mode it becomes a text that is confirmed before sending, and back returns to
 * the collection picker. Articles can be removed from the collection, and the adapter row is
 * dropped on success.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetCollectionListData;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;
import com.calbevel.doctor.net.data.ManageCollectionData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.util.CardNumberUtils;

import java.util.ArrayList;

public class CollectionArticleListActivity extends BaseListActivity {

	private boolean isShareMode;
	/**
	 * Handed to the adapter on messages 1 and 3, and cleared in onIntentReceived before each new
	 * load.
	 */
	ArrayList items = new ArrayList();
	int sessionType;
	String sessionName;
	private BaseRequest request;
	/**
	 * Page index last requested by onRefresh; it is compared with listData.page_index.
	 */
	private int loadedPage = 0;
	GetCollectionListData listData;

	public static void start(Activity context, String collectionId, String collectionName) {
		Intent intent = new Intent(context, CollectionArticleListActivity.class);
		intent.putExtra("intent.collect.id", collectionId);
		intent.putExtra("intent.collect.name", collectionName);
		context.startActivity(intent);
	}

	public static void startShare(Activity context, String collectionId, String collectionName, int sessionType,
			String sessionName) {
		Intent intent = new Intent(context, CollectionArticleListActivity.class);
		intent.putExtra("intent.collect.id", collectionId);
		intent.putExtra("intent.collect.name", collectionName);
		intent.putExtra("intent.collect.share", true);
		intent.putExtra("intent.collect.session.type", sessionType);
		intent.putExtra("intent.collect.session.name", sessionName);
		context.startActivity(intent);
	}

	/**
	 * The text is the share and collect labels, a blank line, the title if it is not blank, then
	 * the URL. The listener gets the builder and the item so it can send them once confirmed.
	 */
	private void shareTweet(GetPersonalTweetsData.TweetItemData item) {
		StringBuilder sb = new StringBuilder("");

		sb.append(getString(R.string.share)).append(getString(R.string.collect)).append("\n\n");

		if (!CardNumberUtils.isBlankCard(item.title)) {
			sb.append(item.title).append("\n");
		}

		sb.append(item.url);

		new ConfirmPopupFactory(this, new ArticleShareConfirmListener(this, sb, item), sb.toString(),
				getString(R.string.cancel), getString(R.string.send)).show(Gravity.CENTER);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "CollectionArticleListActivity";
		Intent intent = getIntent();
		isShareMode = intent.getBooleanExtra("intent.collect.share", false);
		sessionType = intent.getIntExtra("intent.collect.session.type", 0);
		sessionName = intent.getStringExtra("intent.collect.session.name");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onIntentReceived(Intent intent) {
		// A fresh adapter and cleared items mean a new collection id never shows rows from the
		// previous one, and each load starts again at page 0.
		adapter = new CollectionArticleAdapter(this, this);
		items.clear();
		listData = new GetCollectionListData();
		listData.page_index = 0;
		listData.collection_id = intent.getStringExtra("intent.collect.id");
		request = RequestManager.getInstance().getMyCollectionList(listData, new CollectionArticleLoadResponseListener(this));
		addRequest(request);
	}

	/**
	 * 1 is the first page and 3 a further page, which also ends the list's load-more state; both
	 * mark articles read and refill the adapter. 2 is a load failure. 4 removes the row at arg1
	 * after an uncollect. 5 shows the server error, or a fixed failure text when that is empty.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AccountManager.getInstance().markArticlesRead();
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			adapter.setItems(items);
			break;
		case 2:
			listView.onLoadFailed();
			if (loadingView != null) {
				loadingView.showError();
			}
			break;
		case 3:
			AccountManager.getInstance().markArticlesRead();
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			adapter.setItems(items);
			listView.onLoadMoreComplete();
			break;
		case 4:
			adapter.removeItem(msg.arg1);
			ToastUtils.showToastText(this, getString(R.string.uncollect_success), Toast.LENGTH_SHORT).show();
			break;
		case 5:
			String msgObj = ErrorMessages.getMessage(msg);
			if (Util.isEmpty(msgObj)) {
				msgObj = getString(R.string.uncollect_fail);
			}
			ToastUtils.showToastText(this, msgObj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Items with state 0 are ignored on tap in either mode.
	 */
	protected void openTweet(GetPersonalTweetsData.TweetItemData item, int position) {
		if (item.state == 0) {
			return;
		}

		if (isShareMode) {
			shareTweet(item);
		} else {
			BrowserActivity.openArticle(this, item.tid, item.url, item.title, item.cover, item.brief, item.uid, item.author);
		}
	}

	@Override
	protected void onItemSelected(Object item, int position) {
		openTweet((GetPersonalTweetsData.TweetItemData) item, position);
	}

	@Override
	protected void loadData() {
		titleBar.setLeftText(R.string.back);
		titleBar.setCenterText(getIntent().getStringExtra("intent.collect.name"));

		titleBar.setLeftClickListener(new CollectionArticleBackClickListener(this));

		if (isShareMode) {
			titleBar.setRightText(R.string.cancel);
			titleBar.setRightClickListener(new CollectionArticleCloseClickListener(this));
		}
	}

	/**
	 * Synchronized so two callbacks cannot both pass the check. A page is fetched only when
	 * loadedPage is exactly one below listData.page_index; with both at 0 after the first request,
	 * 0 is not -1 and nothing is sent.
	 */
	@Override
	public void onRefresh() {
		synchronized (this) {
			if (listData != null) {
				if (loadedPage == listData.page_index - 1) {
					loadedPage = listData.page_index;
					request.doGetMore(listData);
				}
			}
		}
	}

	/**
	 * Resends the current request through retry.
	 */
	@Override
	public void onLoadMore() {
		if (request != null) {
			request.retry();
		}
	}

	/**
	 * opt is 1, with the collection id from the intent. The position goes to the listener so
	 * message 4 removes the right row.
	 */
	void removeFromCollection(int position, String tid) {
		ManageCollectionData data = new ManageCollectionData();
		data.collection_id = getIntent().getStringExtra("intent.collect.id");
		data.tid = tid;
		data.opt = 1;
		RequestManager.getInstance().manageCollection(data, new CollectionArticleActionResponseListener(this, position));
	}

	/**
	 * In share mode, back reopens the collection picker with the session type and name and slides
	 * right. Otherwise it only finishes.
	 */
	@Override
	public void onBackPressed() {
		if (!isShareMode) {
			finish();
		} else {
			CollectionActivity.startShare(this, sessionType, sessionName);
			finish();
			overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
		}
	}

}
