/*
 * Shows one red-envelope record, fetched with the id passed in the starting intent, as a count
 * plus a list of winners. initViews builds the list with three header views and the adapter.
 * requestData then starts the request with HongBaoResponseListener. Results come back through
 * onMessage: message 1 copies the count and winners fields into the views, and message 2 puts the
 * loading view into its error state.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.HongbaoWinnerAdapter;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetHongbaoData;
import com.calbevel.widget.LoadingView;

import java.util.ArrayList;

public class HongBaoActivity extends BaseRequestActivity {
	
	private LoadingView loadingView;
	private TextView headerCountView;
	private TextView headerCountInHeaderView;
	private TextView winnerTitleView;
	private ListView userListView;
	
	private HongbaoWinnerAdapter userAdapter;
	
	/**
	 * Holds the in-flight request returned by RequestManager; it stays null until requestData
	 * runs.
	 */
	BaseRequest request = null;
	
	/**
	 * Package-private, like winners, so other classes in this package can set it before message 1
	 * is handled.
	 */
	int count;
	
	/**
	 * Read only when message 1 arrives; it is passed to the adapter and its size fills the winner
	 * title.
	 */
	ArrayList winners = new ArrayList();
	
	private void initViews() {
		loadingView = (LoadingView)findViewById(R.id.hongbao_loading_view);
		loadingView.setRetryListener(new HongBaoRetryClickListener(this));
		
		headerCountView = (TextView)findViewById(R.id.hongbao_header_count);
		userListView = (ListView)findViewById(R.id.hongbao_user_list);
		
		// Builds a spacer header that is as tall as the over-scroll distance and painted red.
		View v = new View(this);
		int padding = getResources().getDimensionPixelSize(R.dimen.common_list_over_scroll_distance);
		
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, padding));
		v.setBackgroundResource(R.color.title_red);
		userListView.addHeaderView(v);	
		// The negative top padding equal to the spacer height shifts the list up, so the spacer is
		// off screen at rest and only appears when the list is pulled past its top.
		userListView.setPadding(0, -padding, 0, 0);
		
		
		View header = View.inflate(this, R.layout.hongbao_header_view, null);
		// This header has its own count text, separate from headerCountView in the activity
		// layout; message 1 writes the same text into both.
		headerCountInHeaderView = (TextView)header.findViewById(R.id.hongbao_header_count);
		userListView.addHeaderView(header);
		
		header = View.inflate(this, R.layout.hongbao_winner_list_header, null);
		winnerTitleView = (TextView) header.findViewById(R.id.hongbao_winner_title);
		userListView.addHeaderView(header);
		
		// The empty view is shown in place of the list while the adapter reports no items.
		userListView.setEmptyView(findViewById(R.id.hongbao_empty_view));
		
		userAdapter = new HongbaoWinnerAdapter(this);
		userListView.setAdapter(userAdapter);
	}
	
	private void requestData() {
		GetHongbaoData data = new GetHongbaoData();
		// The id comes from the "intent.hongbao.id" extra and is null if the caller left it out.
		data.red_id = getIntent().getStringExtra("intent.hongbao.id");
		
		request = RequestManager.getInstance().getHongbao(data, new HongBaoResponseListener(this));
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1: // request succeeded
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			if (headerCountView != null) {
				headerCountView.setText(getString(R.string.hongbao_count, count));
			}
			if (headerCountInHeaderView != null) {
				headerCountInHeaderView.setText(getString(R.string.hongbao_count, count));
			}
			
			if (userAdapter != null) {
				userAdapter.setItems(winners);
			}
			
			if (winnerTitleView != null) {
				// Fills the title with the winner count and the total, for example 3 winners out
				// of a count of 10.
				winnerTitleView.setText(getString(R.string.hongbao_winner_title, winners.size(), count));
			}
			break;
		case 2: // request failed
			if (loadingView != null) {
				loadingView.showError();
			}
			break;
		}
	}
	
	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is already in place when the base class's
		// onCreate runs.
		pageName = "HongBaoActivity";
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao);
		
		initViews();
		// Runs after initViews, so the views that onMessage writes to exist before the request is
		// started.
		requestData();
	}

	public void onExplain(View v) {
		Intent intent = new Intent(this, BrowserActivity.class);
		// Opens the explanation page from Preferences in BrowserActivity, with sharing turned off.
		intent.putExtra("browser.url", Preferences.getInstance().getCouponReadmeUrl());
		intent.putExtra("browser.sharable", false);
		
		startActivity(intent);
	}

}
