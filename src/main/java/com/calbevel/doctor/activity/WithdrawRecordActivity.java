/*
 * Shows the user's withdrawal records as a paged list. initData creates the adapter and a
 * first-page request for the current uid; initViews binds the list and posts the refresh task to
 * the handler. Handler messages drive the UI: 1 shows the collected records, 2 shows the error
 * state, and 3 shows them and removes the loading footer. onRefresh asks for the next page, and
 * onLoadMore re-sends the current request.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.WithdrawRecordAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetWithdrawRecordData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;

public class WithdrawRecordActivity extends DoctorBaseActivity implements RefreshListener {

	private LoadingListView listView;
	private LoadingView loadingView;
	WithdrawRecordAdapter adapter;

	/**
	 * pageIndex and pageCount are compared in onRefresh to decide whether another page may be
	 * requested.
	 */
	private int pageIndex = 0;
	int pageCount = 0;

	/** 提现记录 获取页面内容接口所需参数 **/
	GetWithdrawRecordData recordRequestData;
	/** 用于加载更多（doGetMore）及失败后重试 **/
	BaseRequest request = null;
	/** 已获取的提现记录 **/
	ArrayList records = new ArrayList<>();

	private CommonBackTitle titleBar;
	private Runnable refreshRunnable = new WithdrawRecordRefreshTask(this);

	private void initData() {

		this.adapter = new WithdrawRecordAdapter(this);

		this.recordRequestData = new GetWithdrawRecordData();
		this.recordRequestData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		// The first request starts with page flag, id and time all set to 0.
		this.recordRequestData.page_flag = 0;
		this.recordRequestData.page_id = 0;
		this.recordRequestData.page_time = 0;

		// The request object is kept so later pages and retries reuse it with the same listener.
		this.request = RequestManager.getInstance().getWithdrawalRecords(recordRequestData,
				new WithdrawRecordResponseListener(this));

	}

	/**
	 * 
	 * @notes 初始化标题栏
	 */
	private void initTitleBar() {

		titleBar = (CommonBackTitle) findViewById(R.id.withdraw_record_title);
		titleBar.setLeftText(R.string.back);
		titleBar.setCenterText(R.string.purse_withdraw_record);

	}

	private void initViews() {

		loadingView = (LoadingView) findViewById(R.id.withdraw_list_loadingview);
		loadingView.setRetryListener(new WithdrawRecordRetryListener(this));

		listView = (LoadingListView) findViewById(R.id.withdraw_record_listview);
		listView.setEmptyView(findViewById(R.id.withdraw_record_empty_view));
		listView.setLoaderListener(this);
		listView.setAdapter(adapter);

		// Posting the task runs it after onCreate returns, once the list has been wired.
		handler.post(refreshRunnable);

	}

	@Override
	public void onMessage(Message msg) {

		switch (msg.what) {

		case 1:

			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}

			adapter.setItems(records);
			adapter.notifyDataSetChanged();
			break;

		case 2:
			listView.applyEdgeGlow();
			if (loadingView != null) {
				loadingView.showError();
			}
			break;

		case 3:

			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}

			adapter.setItems(records);
			adapter.notifyDataSetChanged();

			listView.removeLoadingFooter();
			break;

		default:
			break;
		}

	}

	@Override
	public void onRefresh() {

		synchronized (this) {
			// A page is requested only when pageIndex is one below pageCount; pageIndex first
			// jumps to pageCount, so repeated calls do nothing until pageCount grows. E.g.
			// pageIndex 0 with pageCount 1 requests once, then 1 against 1 blocks.
			if (pageIndex == pageCount - 1) {
				pageIndex = pageCount;
				request.doGetMore(recordRequestData);
			}
		}

	}

	@Override
	public void onLoadMore() {

		if (this.request != null) {
			this.request.retry();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 全局变量赋值，以便在基类的log中填加相应的页面名
		pageName = WithdrawRecordActivity.class.getSimpleName();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_record);

		// 初始化数据
		initData();

		// 初始化标题栏
		initTitleBar();

		// 初始化视图
		initViews();

	}

}
