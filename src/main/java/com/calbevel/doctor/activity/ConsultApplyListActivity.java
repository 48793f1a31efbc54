/*
 * Lists the consultation applications that wait for the doctor's answer, and lets the doctor agree
 * to or refuse each one. loadData creates the adapter and sends the first-page request, and
 * initViews wires the list, its header and the empty view, each of which has a history entry and
 * an unread-expired badge. An agree or refuse callback from the adapter opens a confirm popup
 * whose action carries the order id and the row index. onMessage then handles the result: on
 * success it removes that index from both items and the adapter and lowers the account's apply
 * count. The activity observes AccountManager between onCreate and onDestroy, and each onComplete
 * refreshes the badges.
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
import com.calbevel.doctor.adapter.ConsultApplyActionListener;
import com.calbevel.doctor.adapter.ConsultApplyAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.CompleteListener;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetConsultApplyData;
import com.calbevel.doctor.net.data.GetConsultApplyData.ConsultApplyItemData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.NumberTextView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;
import com.calbevel.widget.popup.ConfirmPopupFactory;

import java.util.ArrayList;

/**
 * 咨询申请信息
 */
public class ConsultApplyListActivity extends DoctorBaseActivity implements
		ConsultApplyActionListener, CompleteListener, RefreshListener {
	// 列表
	private LoadingListView listView;

	// 视图
	private LoadingView loadingView;

	/**
	 * Shown in place of the list when the adapter is empty, so it carries its own history entry
	 * and badge. This keeps them reachable while the list header is hidden.
	 */
	private View emptyView;

	private NumberTextView emptyHistoryNum;

	private NumberTextView listHistoryNum;

	// 适配器
	ConsultApplyAdapter adapter;

	// 提示对话框
	private ConfirmPopupFactory confirmDialog;

	// 当前请求页
	private int requestedPage = 0;

	// 最后一页
	int pageCount = 0;

	/**
	 * Kept index-aligned with the adapter; every removal deletes the same position from both.
	 */
	ArrayList items = new ArrayList();
	BaseRequest request = null;
	GetConsultApplyData consultApplyData;

	/**
	 * A new popup replaces confirmDialog on every call. The action object carries index and
	 * orderId, so the success message can name the row to remove.
	 */
	private void showAgreeDialog(int index, String orderId) {

		confirmDialog = new ConfirmPopupFactory(this,
				new ConsultApplyAgreeAction(this, orderId, index),
				getString(R.string.popup_agree_consult_txt),
				getString(R.string.cancel),
				getString(R.string.popup_agree_consult_confirm));
		confirmDialog.show(Gravity.CENTER);
	}

	private void showRefuseDialog(int index, String orderId) {

		confirmDialog = new ConfirmPopupFactory(this,
				new ConsultApplyRefuseAction(this, orderId, index),
				getString(R.string.popup_refuse_consult_txt),
				getString(R.string.cancel),
				getString(R.string.popup_refuse_consult_confirm));
		confirmDialog.show(Gravity.CENTER);
	}

	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.consult_apply_loading_view);
		loadingView.setRetryListener(new ConsultApplyRetryListener(this));

		listView = (LoadingListView) findViewById(R.id.consult_apply_list);
		listView.setLoaderListener(this);

		emptyView = findViewById(R.id.consult_apply_empty_view);

		// The empty view's history entry gets ConsultApplyRefreshListener, while the list header's
		// entry gets ConsultApplyReloadListener.
		View historyHeader = emptyView
				.findViewById(R.id.consult_apply_header_history);
		historyHeader
				.setOnClickListener(new ConsultApplyRefreshListener(this));
		emptyHistoryNum = (NumberTextView) emptyView
				.findViewById(R.id.consult_apply_header_history_num);

		listView.setEmptyView(emptyView);
		View header = View.inflate(this,
				R.layout.consult_apply_list_header_view, null);
		header.findViewById(R.id.consult_apply_header_history)
				.setOnClickListener(new ConsultApplyReloadListener(this));
		listHistoryNum = (NumberTextView) header
				.findViewById(R.id.consult_apply_header_history_num);
		listView.addHeaderView(header);

		adapter.setActionListener(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ConsultApplyItemClickListener(this));
	}

	/**
	 * Both badges show the same unread-expired count from AccountManager. The null checks cover a
	 * badge that has not been found yet.
	 */
	private void updateHistoryNum() {
		if (emptyHistoryNum != null) {
			emptyHistoryNum.setNumber(AccountManager.getInstance()
					.getUnreadApplyExpired());
		}
		if (listHistoryNum != null) {
			listHistoryNum.setNumber(AccountManager.getInstance()
					.getUnreadApplyExpired());
		}
	}

	final void openHistory() {
		startActivity(new Intent(this, ConsultApplyHistoryActivity.class));
	}

	@Override
	public void onAgree(int index, String orderId) {
		showAgreeDialog(index, orderId);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Besides binding, a full load stores items.size() as the account's apply count; for
		// example 4 loaded items set it to 4.
		case 3:
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			adapter.setItems(items);
			AccountManager.getInstance().setConsultApplyNum(items.size());
			listView.removeLoadingFooter();
			break;
		case 1:
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			adapter.setItems(items);
			break;

		case 2:
			listView.applyEdgeGlow();
			if (loadingView != null) {
				loadingView.showError();
			}

			break;
		case 5:
			ToastUtils.showToastResource(this,
					R.string.toast_apply_reject_fail, Toast.LENGTH_SHORT)
					.show();
			break;
		case 7:
			ToastUtils.showToastResource(this,
					R.string.toast_apply_agree_fail, Toast.LENGTH_SHORT).show();
			break;
		// msg.obj is a boxed row index. intValue() makes ArrayList.remove pick the position
		// overload and not remove(Object). Removing index 1 from 3 rows leaves 2 rows in both
		// items and the adapter.
		case 4:
			AccountManager.getInstance().decreaseConsultApply();
			items.remove(((Integer) msg.obj).intValue());
			adapter.removeItem(((Integer) msg.obj).intValue());
			ToastUtils.showToastResource(this,
					R.string.toast_apply_reject_success, Toast.LENGTH_SHORT)
					.show();
			break;

		// Handled like a refusal, with only the toast text different.
		case 6:
			AccountManager.getInstance().decreaseConsultApply();
			items.remove(((Integer) msg.obj).intValue());
			adapter.removeItem(((Integer) msg.obj).intValue());
			ToastUtils.showToastResource(this,
					R.string.toast_apply_agree_success, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefuse(int index, String orderId) {
		showRefuseDialog(index, orderId);
	}

	/**
	 * Called by AccountManager as an observer, which keeps both history badges current while this
	 * screen is alive.
	 */
	@Override
	public void onComplete() {
		updateHistoryNum();
	}

	protected void loadData() {
		adapter = new ConsultApplyAdapter(this);

		// Zero page flag, id and time request the first page.
		GetConsultApplyData data = new GetConsultApplyData();
		data.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		data.page_flag = 0;
		data.page_id = 0;
		data.page_time = 0;
		request = RequestManager.getInstance().getConsultApplyList(data,
				new ConsultApplyListListener(this));
		addRequest(request);
	}

	protected void initTitle() {
		CommonBackTitle titleBar = (CommonBackTitle) findViewById(R.id.consult_apply_title);
		titleBar.setLeftText(R.string.service);
		titleBar.setLeftClickListener(new ConsultApplyBackListener(this));
		titleBar.setCenterText(R.string.consult_appointment);
	}

	@Override
	public void onRefresh() {
		synchronized (this) {
			// Loads the next page only when requestedPage is pageCount - 1. For example, pageCount
			// 2 and requestedPage 1 move requestedPage to 2 and call doGetMore. At the initial 0
			// and 0 nothing happens.
			if (requestedPage == pageCount - 1) {
				requestedPage = pageCount;
				request.doGetMore(consultApplyData);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 1 with RESULT_OK, the "item.position" extra is compared with each row's
		// order_id. The first match is removed from items and the adapter at the same index, and
		// the loop stops there. An empty extra changes nothing.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				String item_position = data
						.getStringExtra("item.position");
				if (!Util.isEmpty(item_position)) {
					for (int i = 0; i < adapter.getCount(); i++) {
						if (item_position
								.equals(((ConsultApplyItemData) adapter
										.getItem(i)).order_id)) {
							items.remove(i);
							adapter.removeItem(i);
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * After the default back handling it cancels the pending request and opens HomeActivity on tab
	 * 2 with a right-slide transition.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "ConsultApplyListActivity";
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_consult_apply);

		loadData();
		initTitle();
		initViews();

		// Registration here is paired with removeObserver in onDestroy, so onComplete never
		// reaches a destroyed activity.
		AccountManager.getInstance().addObserver(this);
		updateHistoryNum();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AccountManager.getInstance().removeObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows on every return to the screen; the adapter is null only if loadData
		// never ran.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
