/*
 * Shows a sectioned list of groups, followers, patients and consults that a forwarded message or
 * link can be shared to, and asks for confirmation before sending. readIntent sets forwardType
 * from whichever extras are present and starts a first request chosen by shareMode. The response
 * listeners post handler messages, and onMessage rebuilds the list and, for some codes, chains the
 * next request. buildItems flattens the four lists into one array of head and entry items for the
 * adapter. The activity registers with UserInfoManager and GroupInfoManager in onCreate and
 * unregisters in onDestroy.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.OnRefreshListener;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.chat.UserInfoChangeListener;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.data.GetConsultListData;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.image.Logger;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;
import com.calbevel.widget.popup.ConfirmPopupFactory;

import java.util.ArrayList;

public class SelectShareActivity extends BaseRequestActivity implements OnRefreshListener, UserInfoChangeListener, RefreshListener {
	SelectShareAdapter adapter;
	private LoadingListView listView;
	private LoadingView loadingView;
	private ListItem[] items;
	private ConfirmPopupFactory dialog;
	/**
	 * The four lists are read by buildItems through unchecked casts, so each must hold only the
	 * element type buildItems expects for it.
	 */
	ArrayList groups = new ArrayList();
	ArrayList users = new ArrayList();
	ArrayList patients = new ArrayList();
	ArrayList consults = new ArrayList();
	private int shareMode = 0;
	/**
	 * Paging guard shared by onRefresh; both start at 0, so onRefresh does nothing until
	 * totalPages is set to at least 1.
	 */
	private int currentPage = 0;
	int totalPages = 0;
	/**
	 * Each flag makes its chained request start at most once, however often message 3 or 12
	 * arrives.
	 */
	private boolean consultsRequested = false;
	private boolean patientsRequested = false;
	String forwardSession;
	int forwardType;
	int msgType;
	
	/**
	 * Builds a new popup on every call, with forwardSession as its content, and passes the
	 * target's type and name to ShareCallback for the send.
	 */
	final void showSendDialog(String toName, int type) {
		dialog = new ConfirmPopupFactory(this, new ShareCallback(this, type, toName), forwardSession, getString(R.string.cancel), getString(R.string.send));
		
		if(!dialog.isShowing()) {
			dialog.show(Gravity.CENTER);
		}
	}
	
	private void buildItems() {
		int totalItem = 0;
		boolean hasUsers = false;
		boolean hasGroups = false;
		boolean hasPatients = false;
		boolean hasConsults = false;
		if(groups.size() > 0) {
			totalItem += 1;
			hasGroups = true;
		}
		
		if(users.size() > 0) {
			totalItem += 1;
			hasUsers = true;
		}
		
		if(patients.size() > 0) {
			totalItem += 1;
			hasPatients = true;
		}
		
		if(consults.size() > 0) {
			totalItem += 1;
			hasConsults = true;
		}
		
		// The total counts one head per non-empty section plus every entry. For example, 2 groups,
		// 0 users, 3 patients and 1 consult give 3 heads plus 6 entries, which is 9 items.
		totalItem += groups.size() + users.size() + patients.size() + consults.size();
		
		items = new ListItem[totalItem];
		
		// each non-empty section gets a head item followed by its entries
		int index = 0;
		// Type codes: heads are 0, 2, 5 and 4 and entries are 1, 3, 7 and 6. The example above
		// yields 0,1,1,5,7,7,7,4,6. The section order is groups, users, patients, consults.
		if(hasGroups) {
			items[index] = new ListItem(0, null);
			index++;
		}
		for(GetGroupListData.GroupDataItem group : (ArrayList<GetGroupListData.GroupDataItem>)groups) {
			items[index] = new ListItem(1, group);
			index++;
		}
		
		if(hasUsers) {
			items[index] = new ListItem(2, null);
			index++;
		}
		for(GetUserInfoListData.UserInfoDataItem user : (ArrayList<GetUserInfoListData.UserInfoDataItem>)users) {
			items[index] = new ListItem(3, user);
			index++;
		}
		
		if(hasPatients) {
			items[index] = new ListItem(5, null);
			index++;
		}
		for(ChatTarget patient : (ArrayList<ChatTarget>)patients) {
			items[index] = new ListItem(7, patient);
			index++;
		}
		
		if(hasConsults) {
			items[index] = new ListItem(4, null);
			index++;
		}
		for(ChatTarget consult : (ArrayList<ChatTarget>)consults) {
			items[index] = new ListItem(6, consult);
			index++;
		}
		
		adapter.setItems(items);
		if(loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Holds the most recently started request, which onRefresh pages and onLoadMore retries; each
	 * request method overwrites it.
	 */
	BaseRequest request;
	BaseRequestData requestData;
	Intent intent;
	@Override
	public void onMessage(Message msg) {
		switch(msg.what) {
		// These success codes rebuild the list and then attempt to fetch the next page through
		// onRefresh.
		case 1:
		case 4:
		case 7:
		case 10:
			buildItems();
			onRefresh();
			break;
			
		// Failure codes show the error state with its retry listener instead of the list.
		case 2:
		case 5:
		case 8:
		case 11:
			listView.applyEdgeGlow();
			if(loadingView != null) {
				loadingView.showError();
			}
			break;
			
		case 3:
			// In shareMode 1 the chain stops here; otherwise the first message 3 leads on to the
			// follower request.
			if(shareMode == 1) {
				buildItems();
				listView.removeLoadingFooter();
				break;
			}
			if(!consultsRequested) {
				consultsRequested = true;
				buildItems();
				requestUsers();
			}
			break;
			
		case 6:
			buildItems();
			listView.removeLoadingFooter();
			break;
			
		case 9:
			buildItems();
			listView.removeLoadingFooter();
			break;
			
		// The first message 12 leads on to the patient request; later ones are ignored.
		case 12:
			if(!patientsRequested) {
				patientsRequested = true;
				buildItems();
				requestPatients();
			}
			break;
		}
	}
	
	private void requestGroups() {
		GetGroupListData data = new GetGroupListData(String.valueOf(AccountManager.getInstance().getUid()));
		request = RequestManager.getInstance().getGroupList(data, new SelectShareGroupListResponseListener(this));
		addRequest(request);
	}
	
	private void requestUsers() {
		GetUserInfoListData data = new GetUserInfoListData();
		data.to_uid = AccountManager.getInstance().getUid();
		request = RequestManager.getInstance().getFollowerList(data, new UserInfoListResponseListener(this));
		addRequest(request);
	}
	
	private void requestPatients() {
		GetMyPatientListData data = new GetMyPatientListData();
		data.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		data.page_flag = 0;
		data.page_id = 0;
		data.page_time = 0;
		// Unlike requestGroups and requestUsers, this request is stored but not passed to
		// addRequest.
		request = RequestManager.getInstance().getMyPatientList(data, new PatientListResponseListener(this));
	}
	
	private void requestConsults() {
		GetConsultListData data = new GetConsultListData();
		data.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		data.page_flag = 0;
		data.page_id = 0;
		data.page_time = 0;
		request = RequestManager.getInstance().getConsultList(data, new ConsultListResponseListener(this));
	}
	
	private void initTitle() {
		CommonTitle title = (CommonTitle)findViewById(R.id.select_share_title);
		title.setLeftText(R.string.cancel);
		title.setLeftClickListener(new BackClickListener(this));
		// forwardType 3 is set only when intent.account.uid is present and the fb extras are not.
		if(forwardType == 3) {
			title.setCenterText(R.string.recommend_to);
		}
		else {
			title.setCenterText(R.string.share_to);
		}
	}
	
	private void initViews() {
		loadingView = (LoadingView)findViewById(R.id.select_share_loading_view);
		loadingView.setRetryListener(new SelectShareRetryClickListener(this));
		
		listView = (LoadingListView)findViewById(R.id.select_share_list_view);
		listView.setLoaderListener(this);
		adapter = new SelectShareAdapter(this, this);
		listView.setAdapter(adapter);
		
		// The adapter can already have items here if a response arrived before the views were set
		// up; in that case the spinner is hidden.
		if(adapter.getCount() > 0) {
			loadingView.setVisibility(View.GONE);
		}
	}
	
	protected void readIntent() {
		intent = getIntent();
		if(intent != null) {
			shareMode = intent.getIntExtra("intent.share.mode", 0);
			forwardSession = intent.getStringExtra("intent.session.forward");
			// The checks are tried in order, so both fb extras win over the account uid, which
			// wins over browser.url. With none of them, forwardType stays 0.
			if(intent.hasExtra("intent.fb.uid") && intent.hasExtra("intent.fb.time")) {
				forwardType = 1;
			}
			else if(intent.hasExtra("intent.account.uid")) {
				forwardType = 3;
			}
			else if(intent.hasExtra("browser.url")) {
				forwardType = 20;
			}
			
			msgType = intent.getIntExtra("intent.msg.type", 0);
			
			Logger.e(pageName, "msg: " + forwardSession + ", forward type: " + forwardType + ", share type: " + msgType);
		}
		
		// shareMode 3 starts with consults, and modes 0 and 1 start with groups. Any other mode
		// skips straight to message 3, as if that step had already completed.
		if(shareMode == 3) {
			requestConsults();
		}
		else if(shareMode == 0 || shareMode == 1){
			requestGroups();
		}
		else {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onRefresh() {
		// The lock keeps two callers from both passing the check. For example, with totalPages 3
		// and currentPage 2, the first call sets currentPage to 3 and fetches, and later calls do
		// nothing until the counters change.
		synchronized (this) {
			if(currentPage == totalPages - 1) {
				currentPage = totalPages;
				request.doGetMore(requestData);
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Re-sends whichever request was stored last, which may not be the one whose footer is
		// showing.
		if(request != null) {
			request.retry();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		overridePendingTransition(0, R.anim.anim_from_top_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "SelectShareActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_share);
		
		UserInfoManager.getInstance().addListener(this);
		GroupInfoManager.getInstance().addListener(this);
		
		readIntent();
		initTitle();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		UserInfoManager.getInstance().removeListener(this);
		GroupInfoManager.getInstance().removeListener(this);
	}

	@Override
	public void onGroupsChanged() {
		// The managers may call back off the main thread. runOnUiThread runs the runnable at once
		// when already on the UI thread and otherwise posts it there.
		runOnUiThread(new AdapterNotifyRunnable(this));
	}

	@Override
	public void onUserInfoChanged() {
		runOnUiThread(new ListRefreshRunnable(this));
	}
}
