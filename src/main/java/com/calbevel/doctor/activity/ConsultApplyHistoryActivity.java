/*
 * Lists the current user's expired consultation applications. onCreate clears the unread-expired
 * counter, then loadData creates the adapter and sends a first-page request, and only afterwards
 * does initViews hand that adapter to the list, so this order must be kept. Responses come back
 * through onMessage: codes 1 and 3 hide the loading view and rebind the shared items list, and
 * code 3 also drops the loading footer. Code 2 shows the retryable error state.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ConsultApplyHistoryAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetConsultApplyData;
import com.calbevel.doctor.net.data.GetExpiredApplyData;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;

/**
 * 咨询申请信息
 */
public class ConsultApplyHistoryActivity extends DoctorBaseActivity implements
		RefreshListener {
	// 列表
	private LoadingListView listView;

	// 视图
	private LoadingView loadingView;

	// 适配器
	private ConsultApplyHistoryAdapter adapter;

	// 当前请求页
	private int requestedPage = 0;

	// 最后一页
	int pageCount = 0;

	/**
	 * Kept after loadData so that onRefresh can ask this same request for the next page and
	 * onLoadMore can retry it.
	 */
	BaseRequest request = null;

	/**
	 * Handed to the adapter by reference on every success message, so the adapter always shows
	 * this list's current contents.
	 */
	ArrayList items = new ArrayList();
	GetConsultApplyData consultApplyData;

	/**
	 * Needs adapter to be set already; if loadData has not run first, the list is given a null
	 * adapter.
	 */
	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.consult_apply_history_loading_view);
		loadingView.setRetryListener(new ConsultApplyRetryClickListener(this));

		listView = (LoadingListView) findViewById(R.id.consult_apply_history_list);
		listView.setLoaderListener(this);
		listView.setEmptyView(findViewById(R.id.consult_apply_history_empty_view));
		View header = View.inflate(this, R.layout.consult_apply_history_header_view, null);
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Code 3 does what code 1 does and also removes the list's loading footer.
		case 3:
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			listView.removeLoadingFooter();

			break;
		case 1:
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			break;

		// On failure the list gets an edge glow and the loading view switches to its error state,
		// whose retry listener is set in initViews.
		case 2:
			listView.applyEdgeGlow();
			if (loadingView != null) {
				loadingView.showError();
			}
			break;
		default:
			break;
		}
	}

	protected void loadData() {
		adapter = new ConsultApplyHistoryAdapter(this);

		GetExpiredApplyData data = new GetExpiredApplyData();
		data.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		// Zero page flag, id and time ask for the first page.
		data.page_flag = 0;
		data.page_id = 0;
		data.page_time = 0;
		request = RequestManager.getInstance().getExpiredApply(data,
				new ConsultApplyHistoryResponseListener(this));
		addRequest(request);
	}

	protected void initTitle() {
		CommonBackTitle titleBar = (CommonBackTitle) findViewById(R.id.consult_apply_history_title);
		titleBar.setLeftText(R.string.service);
		titleBar.setCenterText(R.string.consult_apply_deprecated);
	}

	@Override
	public void onRefresh() {
		// Fetches more only when the last requested page is the one before pageCount. For example,
		// with pageCount 3 and requestedPage 2, requestedPage becomes 3 and doGetMore runs once.
		// With both at their initial 0 the test 0 == -1 fails, so nothing is fetched.
		synchronized (this) {
			if (requestedPage == pageCount - 1) {
				requestedPage = pageCount;
				request.doGetMore(consultApplyData);
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Re-sends the stored request. It does nothing if loadData has not created one.
		if (request != null) {
			request.retry();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "ConsultApplyHistoryActivity";
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_consult_history);
		// 清除未读状态
		AccountManager.getInstance().clearUnreadApplyExpired();

		// loadData comes before initViews because initViews binds the adapter that loadData
		// creates.
		loadData();
		initTitle();
		initViews();
	}
}
