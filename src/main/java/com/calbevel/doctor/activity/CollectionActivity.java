/*
 * Lists the user's collections. The first page is requested once in onCreate and shown when
 * message 0 arrives. When opened through startShare, the title shows only a cancel action instead
 * of a back button. The session extras ride on the intent, but only the share flag is read here.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetMyCollectionData;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.LoadingView;

public class CollectionActivity extends DoctorBaseActivity {
	
	private ListView listView;
	CollectionAdapter adapter;
	boolean isShare;
	private BaseRequest request;
	private LoadingView loadingView;
	GetMyCollectionData.MyCollectionListData collectionData;
	
	/**
	 * Opens the list in share mode with the session type and name as extras, sliding up from the
	 * bottom.
	 */
	public static void startShare(Activity context, int sessionType, String sessionName ) {
		Intent intent = new Intent(context, CollectionActivity.class);
		intent.putExtra("intent.collect.share", true);
		intent.putExtra("intent.collect.session.type", sessionType);
		intent.putExtra("intent.collect.session.name", sessionName);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
	}

	private void initTitle() {
		CommonTitle title = (CommonTitle) findViewById(R.id.collection_title);

		if (isShare) {
			title.setLeftText("");
			title.setRightText(R.string.cancel);

			title.setLeftClickListener(null);
			title.setRightClickListener(new CollectionCloseClickListener(this));
		} else {
			title.setLeftText(R.string.back);
			title.setLeftIcon(R.drawable.icon_back, 0);
			title.setRightText("");

			title.setLeftClickListener(new CollectionBackClickListener(this));
			title.setRightClickListener(null);
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.collection_list);
		listView.setOnItemClickListener(new CollectionItemClickListener(this));

		adapter = new CollectionAdapter(this);
		listView.setAdapter(adapter);
		loadingView = (LoadingView) findViewById(R.id.collection_loadingview);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "CollectionActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);

		isShare = getIntent().getBooleanExtra("intent.collect.share", false);

		initTitle();
		initViews();

		loadData();
	}

	/**
	 * Requests page 0 and registers the request with the base activity through addRequest.
	 */
	private void loadData() {
		GetMyCollectionData data = new GetMyCollectionData();
		data.page_index = 0;
		request = RequestManager.getInstance().getMyCollection(data, new CollectionResponseListener(this));
		addRequest(request);
	}
	
	/**
	 * collectionData must be set before message 0 arrives; none of this class's methods assign it.
	 */
	private void showCollections(){
		loadingView.setVisibility(View.GONE);
		adapter.setItems(collectionData.collection_list);
	}

	/**
	 * 0 hides the loading view and fills the adapter, 1 shows the loading view's error state, and
	 * other values are ignored.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 0:
			showCollections();
			break;
		case 1:
			if (loadingView != null) {
				loadingView.showError();
			}
			break;
		default:
			break;
		}
	}
}
