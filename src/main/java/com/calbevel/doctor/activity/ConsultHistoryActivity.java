/*
 * Shows the doctor's past expert consultations, optionally narrowed to one patient whose uid comes
 * in the intent. onIntentReceived reads the extras, creates the adapter and sends the first-page
 * request, and loadData here only sets up the title bar. The list, loading view, title bar and
 * adapter fields come from BaseListActivity. Successful messages 1 and 3 clear the unread
 * consult-history counter and bind items. Choosing a row opens its group chat.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ConsultHistoryAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetConsultHistoryData;
import com.calbevel.doctor.net.data.GetConsultHistoryData.ConsultHistoryItemData;

import java.util.ArrayList;

/**
 * 专家咨询
 */
public class ConsultHistoryActivity extends BaseListActivity {
	// 患者uid
	String patientId;
	// 分页信息
	GetConsultHistoryData consultHistoryData;
	// 当前请求页
	private int requestedPage = 0;
	// 最后一页
	int pageCount = 0;

	/**
	 * When true, back navigation only does the default handling and skips the jump to the home
	 * tab.
	 */
	private boolean fromPatientRecord = false;

	// 数据源
	ArrayList items = new ArrayList();

	// 请求
	private BaseRequest request = null;

	@Override
	protected void onIntentReceived(Intent intent) {

		// Without this extra, patientId stays null and the request's patient_id is null too.
		if (intent.hasExtra("intent.consult.history.puid")) {
			patientId = intent
					.getStringExtra("intent.consult.history.puid");
		}
		// Empty-list text that BaseListActivity shows when there is no history.
		this.emptyTextResId = R.string.empty_consult_history;
		fromPatientRecord = intent.getBooleanExtra(
				"intent.from.patientrecord", false);

		adapter = new ConsultHistoryAdapter(this);
		consultHistoryData = new GetConsultHistoryData();
		// First-page request for the current user; this same object is passed to doGetMore for
		// later pages.
		consultHistoryData.to_uid = String.valueOf(AccountManager.getInstance()
				.getUid());
		consultHistoryData.page_flag = 0;
		consultHistoryData.page_id = 0;
		consultHistoryData.page_time = 0;
		consultHistoryData.patient_id = patientId;
		request = RequestManager.getInstance().getConsultHistory(
				consultHistoryData, new ConsultHistoryResponseListener(this));
		addRequest(request);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Each successful load clears the unread consult-history counter before binding.
		case 3:
			// 清除专家咨询就诊人未读信息
			AccountManager.getInstance().clearUnreadConsultHistory();
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}

			// 设置数据源
			adapter.setItems(items);
			
			listView.removeLoadingFooter();
			break;
		case 1:
			// 清除专家咨询就诊人未读信息
			AccountManager.getInstance().clearUnreadConsultHistory();
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}

			// 设置数据源
			adapter.setItems(items);
			break;

		// On failure the list glows at its edge and the loading view shows its error state.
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

	/**
	 * Opens VisitHistoryChatActivity for the row's group id with session type 3; idx is not put in
	 * the intent.
	 */
	protected void openChat(ConsultHistoryItemData data, int idx) {
		Intent intent = new Intent(this, VisitHistoryChatActivity.class);
		intent.putExtra("intent.session.id", data.easemob_group_id);
		intent.putExtra("intent.session.type", 3);
		startActivity(intent);
	}

	@Override
	protected void onItemSelected(Object item, int position) {
		openChat((ConsultHistoryItemData) item, position);
	}

	/**
	 * Only sets up the title bar; the data request is sent from onIntentReceived.
	 */
	@Override
	protected void loadData() {
		titleBar.setLeftText(R.string.back);
		titleBar.setLeftClickListener(new ConsultHistoryBackListener(this));
		titleBar.setCenterText(R.string.consult_history);
	}

	@Override
	public void onRefresh() {
		// Pages forward only when requestedPage is pageCount - 1. For example, pageCount 4 and
		// requestedPage 3 move requestedPage to 4 and fetch once.
		synchronized (this) {
			if (requestedPage == pageCount - 1) {
				requestedPage = pageCount;
				request.doGetMore(consultHistoryData);
			}
		}
	}

	@Override
	public void onLoadMore() {
		if (request != null) {
			request.retry();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (!fromPatientRecord) {
			if (request != null) {
				request.cancelRequest();
			}
			Intent mIntent = new Intent(this, HomeActivity.class);
			mIntent.putExtra("intent.home.tab", 2);
			startActivity(mIntent);
			finish();
			overridePendingTransition(R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		pageName = "ConsultHistoryActivity";
		super.onCreate(savedInstanceState);

	}
}
