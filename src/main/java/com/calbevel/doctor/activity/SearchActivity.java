/*
 * User search screen: search(keyword) clears the shared items list, sends a searchAccount request
 * through RequestManager and registers it with addRequest. Result messages then hide the loading
 * view and give that same items list to UserInfoAdapter. Paging compares pageIndex with page_index
 * from the last userInfoData. Tapping a row opens that user's profile by numeric uid.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.doctor.adapter.UserInfoAdapter;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;
import com.calbevel.widget.EmptyView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;

public class SearchActivity extends DoctorBaseActivity implements RefreshListener {
	protected BaseListAdapter adapter = new UserInfoAdapter(this);
	protected FrameLayout listContainer;
	protected LoadingListView listView;
	private BaseRequest request = null;
	private BaseResponseListener responseListener = new SearchResponseListener(this);
	protected LoadingView loadingView;

	int pageIndex = 0;
	/**
	 * Result list shared across the screen; search clears it, and messages 1 and 3 give this same
	 * list to the adapter.
	 */
	ArrayList items = new ArrayList<>();
	GetUserInfoListData userInfoData;
	EditText searchEdit;
	String keyword;
	TextView emptyText;
	ImageView deleteBtn;

	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.list_loading_view);
		loadingView.setRetryListener(new SearchClickListener(this));
		listContainer = (FrameLayout) findViewById(R.id.list_data_layout);
		listView = (LoadingListView) findViewById(R.id.base_list_view);
		deleteBtn = (ImageView) findViewById(R.id.ivDeleteText);
		searchEdit = (EditText) findViewById(R.id.etSearch);
		searchEdit.requestFocus();
		emptyText = (TextView) findViewById(R.id.inital_empty_view);
		EmptyView emptyView = (EmptyView) findViewById(R.id.list_empty_view);
		emptyView.setText(R.string.empty_search);
		listView.setEmptyView(emptyView);
		listView.setLoaderListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		deleteBtn.setOnClickListener(new ClearSearchClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	public void onMessage(Message msg) {
		// What 1 shows results, what 2 shows the retry error state, and what 3 also hides the list
		// footer before showing results.
		switch (msg.what) {
		case 1:
			if (loadingView != null) loadingView.setVisibility(View.GONE);
			adapter.setItems(items);
			break;
		case 2:
			listView.applyEdgeGlow();
			if (loadingView != null) loadingView.showError();
			break;
		case 3:
			if (loadingView != null) loadingView.setVisibility(View.GONE);
			listView.hideFooter();
			adapter.setItems(items);
			break;
		}
	}

	protected void onItemClick(UserInfoDataItem entity, int pos) {
		try {
			// A non-numeric uid throws here and is only logged, so the tap opens nothing.
			long uid = Long.parseLong(entity.uid);
			Intent intent = new Intent(this, AccountInfoActivity.class);
			intent.putExtra("intent.account.uid", uid);
			startActivity(intent);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	protected void search(String keyword) {
		GetUserInfoListData data = new GetUserInfoListData();
		data.keyword = keyword;
		// Cleared before the request so results for an old keyword are not mixed with the new
		// ones.
		items.clear();
		request = RequestManager.getInstance().searchAccount(data, responseListener);
		addRequest(request);
	}

	@Override
	public void onRefresh() {
		// Synchronized so two refresh calls cannot both pass the check and request the same page.
		synchronized (this) {
			if (userInfoData != null) {
				// Fetches the next page only when the last reply's page_index is exactly one
				// ahead. For example, after a reply with page_index 1, pageIndex 0 becomes 1 and
				// page 1 is requested; a second call before the next reply finds 1 == 0 false and
				// does nothing.
				if (pageIndex == userInfoData.page_index - 1) {
					pageIndex = userInfoData.page_index;
					request.doGetMore(userInfoData);
				}
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more resends the last request rather than moving to another page.
		if (request != null) request.retry();
	}

	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "SearchActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
	}
}
