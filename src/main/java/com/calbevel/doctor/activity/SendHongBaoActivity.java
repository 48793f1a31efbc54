/*
 * Loads the user's coupons and sends them as a hongbao to the group given by the intent. With
 * sendType 0 the coupons appear as a selectable list, and with sendType 1 as a single card with a
 * count of 1. requestCoupons starts the fetch and sendHongbao starts the send; both report back
 * through handler messages that onMessage turns into view changes, toasts or finishing. Adding a
 * coupon opens QCodeCaptureActivity and sets addingCoupon, which makes onResume clear the list and
 * fetch it again. Before sending, expired coupons are pruned from the shared coupons list.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.doctor.net.data.GetCouponsData.CouponsItemData;
import com.calbevel.doctor.net.data.SendHongbaoData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.CouponsItemView;
import com.calbevel.widget.HongbaoListException;
import com.calbevel.widget.HongbaoListView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.SingleConfirmPopup;

import java.util.ArrayList;

public class SendHongBaoActivity extends BaseRequestActivity {
	View emptyView;
	View contentView;
	private View titleView;
	private LoadingView loadingView;
	CommonBtn sendButton;
	private TextView countView;
	private CouponsItemView couponView;
	
	private int sendType;
	private String easemobId;
	private String groupId;
	
	HongbaoListView couponsList;
	
	private boolean addingCoupon;
	
	GetCouponsData couponsRequestData;
	private int currentPage = 0;
	int totalPages = 0;
	private BaseRequest request = null;
	ArrayList coupons = new ArrayList();
	private LoadingPopup progressDialog;
	private SingleConfirmPopup confirmDialog;
	
	/**
	 * One lazily created popup serves both the sending spinner and this error message, so showing
	 * an error replaces any spinner.
	 */
	private void showError3(String err) {
		if(progressDialog == null) {
			progressDialog = new LoadingPopup(this);
		}
		progressDialog.showMessage(err, R.drawable.icon_popup_error);
		progressDialog.show(Gravity.CENTER);
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		// A missing extra gives sendType 0, the list mode.
		sendType = intent.getIntExtra("intent.send.hongbao", 0);
		easemobId = intent.getStringExtra("intent.send.easemob_id");
		groupId = intent.getStringExtra("intent.send.group_id");
	}
	
	private void initTitle() {
		titleView = findViewById(R.id.send_hongbao_title);
		TextView back = (TextView)findViewById(R.id.send_hongbao_title_back);
		TextView title = (TextView)findViewById(R.id.send_hongbao_title_txt);
		
		back.setBackgroundResource(R.drawable.title_black_bg);
		back.setTextColor(getResources().getColor(R.color.white));
		title.setTextColor(getResources().getColor(R.color.text_color_f9eac7));
	}
	
	/**
	 * Always fetches the first page with zeroed paging fields and stores the request so loadMore
	 * can page it. addRequest hands it to the base class.
	 */
	final void requestCoupons() {
		GetCouponsData data = new GetCouponsData();
		data.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		data.page_flag = 0;
		data.page_time = 0;
		data.page_id = "0";
		
		request = RequestManager.getInstance().getCoupons(data, new SendHongBaoCouponsListener(this));
		addRequest(request);
	}
	
	private void showSending() {
		if(progressDialog == null) {
			progressDialog = new LoadingPopup(this);
		}
		progressDialog.showLoading(getString(R.string.sending_hongbao));
		progressDialog.show(Gravity.CENTER);
	}
	
	private void initViews() {
		loadingView = (LoadingView)findViewById(R.id.send_hongbao_loading_view);
		loadingView.setRetryListener(new SendHongBaoResetClickListener(this));
		
		contentView = findViewById(R.id.send_hongbao_container);
		emptyView = findViewById(R.id.send_hongbao_empty_view);
		sendButton = (CommonBtn)findViewById(R.id.send_hongbao_btn);
		
		// In list mode the send button starts disabled and the list's listener controls it. Values
		// other than 0 and 1 set up neither section, leaving couponsList and couponView null.
		if(sendType == 0) {
			sendButton.setEnabled(false);
			findViewById(R.id.send_hongbao_by_visit).setVisibility(View.GONE);
			couponsList = (HongbaoListView)findViewById(R.id.coupons_list);
			couponsList.setOnHongbaoListener(new SendHongBaoEnableListener(this));
		}
		else if(sendType == 1){
			findViewById(R.id.send_hongbao_by_group).setVisibility(View.GONE);
			
			countView = (TextView)findViewById(R.id.coupons_count_by_visit);
			countView.setText(String.valueOf(1));
			couponView = (CouponsItemView)findViewById(R.id.send_hongbao_coupon_view);
			// Same lock as loadMore. The first coupon is shown here only if the coupons were
			// already loaded.
			synchronized (this) {
				if(coupons.size() > 0) {
					couponView.setData((CouponsItemData)coupons.get(0));
				}
			}			
		}
	}
	
	public void onAddCoupon(View v) {
		QCodeCaptureActivity.start(this);
		// Set so that onResume reloads the coupons when the user returns from capture.
		addingCoupon = true;
	}
	
	public void onSendHongbao(View v) {
		SendHongbaoData data = new SendHongbaoData();
		// drop coupons that have already expired
		for(int i = 0; i < coupons.size(); i++) {
			CouponsItemData item = (CouponsItemData)coupons.get(i);
			if(item.expire_time * 1000l <= System.currentTimeMillis()) {
				coupons.remove(i);
				i--;
			}
		}
		
		// If every coupon expired, a popup explains this and nothing is sent.
		if(coupons.size() == 0) {
			if(sendType == 0 && couponsList != null) {
				couponsList.hideKeyboard();
			}
			confirmDialog = new SingleConfirmPopup(this, "", getString(R.string.send_hongbao_no_coupon), getString(R.string.ok));
			confirmDialog.show();
			confirmDialog.setOnDismissListener(new SendHongBaoDismissListener(this));
			return;
		}
		
		if(sendType == 0) {
			if(couponsList != null) {
				couponsList.hideKeyboard();
			}
			data.type = 2;
			try {
				// The list throws HongbaoListException when its selection is invalid, and its
				// reason is shown in the error popup.
				data.coupons = couponsList.getSelectedHongbao();
			} catch (HongbaoListException e) {
				showError3(e.reason);
				return;
			}
		}
		else if(sendType == 1) {
			data.type = 1;
			// Sends the first coupon left after pruning and refreshes the card to match, since the
			// one shown before may have been removed.
			if(coupons.size() > 0) {
				if(couponView != null) {
					couponView.setData((CouponsItemData)coupons.get(0));
				}
				data.coupons = ((CouponsItemData)coupons.get(0)).code;
			}
		}
		
		data.group_id = groupId;
		data.easemob_group_id = easemobId;
		
		showSending();
		
		// The outcome comes back through the listener as message 1 for success or 2 for failure.
		RequestManager.getInstance().sendHongbao(data, new SendHongBaoRequestListener(this));
	}
	
	public void onCancel(View v) {
		if(sendType == 0 && couponsList != null) {
			couponsList.hideKeyboard();
		}
		finish();
		overridePendingTransition(0, R.anim.anim_from_top_down);
	}

	@Override
	public void onMessage(Message msg) {
		switch(msg.what) {
		// Message 4 means the coupons are loaded. An empty list shows the empty view; otherwise
		// the mode's view is filled, and list mode gets a focus runnable after 300 ms.
		case 4:
			if(loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			
			if(coupons.size() == 0) {
				contentView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			else {
				contentView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				if(sendType == 0) {
					couponsList.setData(coupons);
					handler.postDelayed(new SendHongBaoFocusRunnable(this), 300);
				}
				else if (sendType == 1){
					if(countView != null) {
						countView.setText(String.valueOf(1));
					}
					if(couponView != null) {
						couponView.setData((CouponsItemData)coupons.get(0));
					}
				}
			}
			break;
			
		// A load failure leaves the loading view in its error state, whose retry listener was set
		// in initViews.
		case 3:
			if(loadingView != null) {
				loadingView.showError();
			}
			break;
			
		// On success the spinner is dismissed, a toast is shown, and the activity finishes without
		// the slide-down animation used by cancel and back.
		case 1:
			if(progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			ToastUtils.showToastResource(this, R.string.hongbao_has_sended, 1).show();
			finish();
			break;
			
		case 2:
			if(progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Falls back to the generic failure string when the message has no text. List mode is
			// reset to the pruned coupons.
			String err = handler.getMessageText(msg);
			ToastUtils.showToastText(this, Util.isEmpty(err) ? getString(R.string.send_hongbao_failed) : err, 0).show();
			if(sendType == 0) {
				couponsList.setData(coupons);
			}
			break;
		}
	}
	
	public void loadMore() {
		synchronized (this) {
			// Fetches the next page only when the current page is the last one loaded. For
			// example, with totalPages 2 and currentPage 1, it sets currentPage to 2 and requests;
			// further calls do nothing until the counters change.
			if(currentPage == totalPages - 1) {
				currentPage = totalPages;
				request.doGetMore(couponsRequestData);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.anim_from_top_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "SendHongBaoActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_hongbao);
		readIntent();
		initTitle();
		
		initViews();
		requestCoupons();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Skipped on the first resume because addingCoupon is false until onAddCoupon. After
		// capture it clears the coupons, shows the loading view and refetches from the first page.
		if(addingCoupon) {
			AddCouponDetailActivity.clearCoupons();
			addingCoupon = false;
			coupons.clear();
			
			if(loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.showLoading();
			}
			
			requestCoupons();
		}
	}
}
