/*
 * Paged list of the current account's invitations, with a flow to resend an invite.
 * onIntentReceived builds the adapter and the first-page query, and starts it through
 * RequestManager. Responses come back as messages: 1 and 3 show the shared items list (3 also
 * marks the end), 2 shows load errors, 4 reports a sent invite, and 5 reports a failed one.
 * onRefresh requests the next page only when requestedPage has caught up with pageCount.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.InviteActionListener;
import com.calbevel.doctor.adapter.InviteAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetInviteListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.LoadingPopup;

import java.util.ArrayList;

public class InviteUserListActivity extends BaseListActivity implements InviteActionListener {
	
	private LoadingPopup loadingDialog;
	private ConfirmPopupFactory retryDialog;

	private BaseRequest request = null;
	/**
	 * requestedPage and pageCount together gate paging; pageCount is package-private so classes in
	 * this package can advance it.
	 */
	private int requestedPage = 0;
	int pageCount = 0;
	
	/**
	 * Creates the non-cancelable popup on first use, then shows the message with a delay argument
	 * of 2000.
	 */
	private void showToast2(String msg, int resId) {
		if ( loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.showMessage(msg, resId);
		loadingDialog.showDelayed(Gravity.CENTER, 2000);
	}

	/**
	 * Asks whether to resend; the confirm action receives the id passed in, which onInviteAction
	 * gives as target.
	 */
	private void showResendDialog(String uid) {
		retryDialog = new ConfirmPopupFactory(this, 
				new InviteUserConfirmAction(this, uid), getString(R.string.invite_resend_txt), getString(R.string.cancel), getString(R.string.invite_resend_right));
		retryDialog.show(Gravity.CENTER);
	}
	
	/**
	 * Only switches to the success message if the popup is already showing, which
	 * showLoadingDefault arranges before sending.
	 */
	private void initLoadingView() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.showMessage(getString(R.string.invite_send_msg), R.drawable.icon_popup_success);
			loadingDialog.showDelayed(Gravity.CENTER, 2000);
		} 
	}

	@Override
	protected void onIntentReceived(Intent intent) {
		// The first-page query is for the logged-in uid, with page_flag 0, page_id "0" and
		// page_time 0.
		adapter = new InviteAdapter(this, 0, this);
		
		listRequestData = new GetInviteListData();
		listRequestData.to_uid = AccountManager.getInstance().getUid();
		listRequestData.user_type = 0;
		listRequestData.page_flag = 0;
		listRequestData.page_id = "0";
		listRequestData.page_time = 0;
		
		request = RequestManager.getInstance().getInviteList(listRequestData, new InviteUserListResponseListener(this));
		addRequest(request);
	}
	

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1: // list loaded
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			// items is the list shared with the response listener; the adapter is handed it again
			// and then refreshed.
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			break;
		case 2: // list request failed
			listView.showLoadError();
			if (loadingView != null) {
				loadingView.showError();
			}
			break;
		case 3: // last page loaded
			listView.showNoMore();
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			break;
		case 4: // invite sent
			initLoadingView();
			break;
		case 5: // invite failed
			// Uses the text carried in the message, and falls back to invite_failed when that text
			// is empty.
			String msg3 = handler.getMessageText(msg);
			if (Util.isEmpty(msg3)) {
				msg3 = getString(R.string.invite_failed);
			}
			showToast2(msg3, R.drawable.icon_popup_error);
			break;
		}
	}
	
	protected void onInviteItemClick(GetInviteListData.InviteListItem item, int position) {
		// Does nothing here; it is protected so a subclass can act on taps.
		;
	}

	@Override
	protected void onItemSelected(Object obj, int position) {
		onInviteItemClick((GetInviteListData.InviteListItem)obj, position);
	}

	ArrayList items = new ArrayList();
	GetInviteListData listRequestData;
	

	@Override
	public void onInviteAction(String target, String uid, int type) {
		// Type 1 opens the account page and needs uid to parse as a long; otherwise the exception
		// is printed and nothing opens. Type 0 asks to resend to target. Any other type is
		// ignored.
		if (type == 1) {
			try {
				Intent intent = new Intent(this, AccountInfoActivity.class);
				intent.putExtra("intent.account.uid", Long.parseLong(uid));
				startActivity(intent);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (type == 0) {
			showResendDialog(target);
		}
	}

	@Override
	public void showLoadingDefault() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.showLoading(getString(R.string.invite_sending_msg));
		loadingDialog.show(Gravity.CENTER);	
	}

	@Override
	protected void loadData() {
		titleBar.setLeftText(R.string.back);
		titleBar.setCenterText(R.string.invited_patient);		
	}

	@Override
	protected void onSetupViews() {
		View v = new View(this);
		// Adds a px20-high blank footer below the last row.
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px20)));
		listView.addFooterView(v);
		
	}

	@Override
	public void onRefresh() {
		// For example, with pageCount 2 and requestedPage 1, requestedPage becomes 2 and the next
		// page is fetched. Further calls do nothing until pageCount reaches 3.
		synchronized (this) {
			// only request the next page once the previous one has arrived
			if (requestedPage == pageCount - 1) {
				requestedPage = pageCount;
				request.doGetMore(listRequestData);
			}
		}
	}
	@Override
	public void onLoadMore() {
		// Repeats the last request instead of asking for a new page.
		if (request != null) {
			request.retry();
		}
	}

}
