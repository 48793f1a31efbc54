/*
 * Coupon picker whose mode comes from the "intent.Type" extra. Types 1 and 2 send the selected
 * coupons as a hongbao to a group, type 3 hands them out to one user, and any other value, 0 by
 * default, returns the selection to the caller. The static starters send unauthenticated users to
 * certification instead. onCreate reads the extras, requests the first coupon page, and sets up
 * the title and list. Loaded pages reach onMessage, where onDataLoaded marks coupons that match
 * the preselected codes and updateTotal recomputes the sum. confirmSelection, sendHongbao and
 * handOut are the three ways to finish, and messages 4 and 5 report the send result.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.common.util.UidParser;
import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.CouponsListAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.doctor.net.data.GetCouponsData.CouponsItemData;
import com.calbevel.doctor.net.data.SendHongbaoData;
import com.calbevel.net.request.HandOutCouponRequest;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends DoctorBaseActivity implements RefreshListener {
	CouponsListAdapter adapter;
	private LoadingView loadingView;
	private LoadingListView listView;

	private TextView totalText;
	private TextView doneTagText;
	GetCouponsData couponsData;
	private View doneBtn;
	private CommonTitle titleBar;

	/**
	 * Index of the last page requested; onRefresh compares it with pageCount.
	 */
	private int pageIndex = 0;
	int pageCount = 0;
	BaseRequest request = null;
	/**
	 * List shown by the adapter; onResume clears it before reloading.
	 */
	ArrayList coupons = new ArrayList<>();
	/**
	 * Coupons that were already chosen before this screen opened, taken from the intent; an empty
	 * list if none were passed.
	 */
	private ArrayList selectedCoupons;

	private String toUid;
    private String easemobGroupId;
    private String groupId;

	/**
	 * Types 1 and 2 come from startSelect and startSend. Type 3 comes only from startForUid, which
	 * carries a target uid instead of group ids.
	 */
	private static void startWithType(Activity context, int type, String easemobId, String groupId) {
		if (!AccountManager.getInstance().isAuthenticated()) {
			CertifySubmitActivity.start(context);
		} else {
			Intent intent = new Intent(context, SelectCouponActivity.class);
			intent.putExtra("intent.Type", type);
			intent.putExtra("intent.send.easemob_id", easemobId);
			intent.putExtra("intent.send.group_id", groupId);
			context.startActivity(intent);
			context.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
		}
	}

	public static void startForUid(Activity context, String toUid) {
		if (!AccountManager.getInstance().isAuthenticated()) {
			CertifySubmitActivity.start(context);
		} else {
			Intent intent = new Intent(context, SelectCouponActivity.class);
			intent.putExtra("intent.Type", 3);
			intent.putExtra("intent.to.uid", toUid);
			context.startActivity(intent);
			context.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
		}
	}

	public static void startSelect(Activity context, String easemobId, String groupId) {
		startWithType(context, 1, easemobId, groupId);
	}

	public static void startSend(Activity context, String easemobId, String groupId) {
		startWithType(context, 2, easemobId, groupId);
	}

	private void initTitle() {
		titleBar = (CommonTitle) findViewById(R.id.select_coupons_title);
		titleBar.setLeftText(R.string.cancel);
		titleBar.setCenterText(R.string.select_coupon_title);
		titleBar.setLeftClickListener(new SelectCouponCloseListener(this));
		titleBar.setRightClickListener(new CouponConfirmClickListener(this));
	}

	final void updateTotal() {
		double total = calcTotal();
		// Requires a strictly positive total, so a selection whose prices sum to 0 leaves done
		// disabled; prices "5" and "10.5" give 15.5 and enable it.
		if (Double.compare(total, 0) > 0) {
			totalText.setText(getString(R.string.select_coupon_total, adapter.getSelectedCount(), total));
			// The right title action text appears only while the total is positive and is blanked
			// otherwise.
			titleBar.setRightText(R.string.select_none);
			doneBtn.setEnabled(true);
		} else {
			totalText.setText(R.string.select_coupon_none);
			titleBar.setRightText("");
			doneBtn.setEnabled(false);
		}
	}

	private double calcTotal() {
		double total = 0;
		List<CouponsItemData> coupons = (List<CouponsItemData>) adapter.getSelectedItems();
		for (CouponsItemData coupon : coupons) {
			if (coupon != null) {
				total += UidParser.toDouble(coupon.price);
			}
		}
		return total;
	}

	final void confirmSelection() {
		// Copied into a new list, so the result is independent of later changes to the adapter's
		// selection.
		ArrayList coupons = new ArrayList<>(adapter.getSelectedItems());
		if (coupons.size() <= 0) {
			ToastUtils.showToastResource(this, R.string.select_coupon_none, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			// Uses the key that onCreate reads for preselection, so a caller can pass the returned
			// list back in to reopen with the same coupons marked.
			intent.putParcelableArrayListExtra("intent.coupon.selected.code", coupons);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(0, R.anim.anim_from_top_down);
		}
	}

	final void handOut() {
		showLoading(getString(R.string.handing_out));

		HandOutCouponRequest request = new HandOutCouponRequest();
		// to_uid comes from the "intent.to.uid" extra, which only startForUid sets.
		request.query = new HandOutCouponRequest.Query();
		((HandOutCouponRequest.Query) request.query).to_uid = toUid;
		((HandOutCouponRequest.Query) request.query).coupons = joinCouponCodes();
		sendRequest(request, new HandOutCallback(this));
	}

	final void sendHongbao() {
		SendHongbaoData data = new SendHongbaoData();
		data.coupons = joinCouponCodes();
		// An empty selection stops here with a toast, and no request is sent.
		if (CommonUtils.isEmpty(data.coupons)) {
			ToastUtils.showToastResource(this, R.string.select_coupon_none, Toast.LENGTH_SHORT).show();
		} else {
            // Mode numbers map inversely onto data.type: mode 1 sends type 2 and mode 2 sends type
            // 1. In any other mode data.type keeps its default.
            if (type == 1) {
                data.type = 2;
            } else if (type == 2) {
                data.type = 1;
            }

			data.group_id = groupId;
			data.easemob_group_id = easemobGroupId;
			showLoading(getString(R.string.sending_hongbao));
			RequestManager.getInstance().sendHongbao(data, new HandOutResponseListener(this));
		}
	}

	/**
	 * Joins the selected codes with commas; codes "A", null, "B" build "A,B," and the trailing
	 * comma is then removed to give "A,B". An empty selection yields "".
	 */
	private String joinCouponCodes() {
		StringBuilder sb = new StringBuilder();
		List<CouponsItemData> codes = (List<CouponsItemData>) adapter.getSelectedItems();
		for (CouponsItemData entity : codes) {
			if (entity != null && entity.code != null) {
				sb.append(entity.code).append(',');
			}
		}
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.coupons_list_loadingview);
		loadingView.setRetryListener(new CouponRetryClickListener(this));
		listView = (LoadingListView) findViewById(R.id.coupons_listview);
		listView.setLoaderListener(this);
		View empty = findViewById(R.id.select_coupons_empty);
		empty.findViewById(R.id.coupon_add).setOnClickListener(new QCodeClickListener(this));
		listView.setEmptyView(empty);

		// Blank header of px20 height adds top spacing; as a list header it also counts in the
		// positions the list reports, ahead of the first adapter item.
		View header = new View(this);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.px20)));
		listView.addHeaderView(header);
		adapter = new CouponsListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		doneBtn = findViewById(R.id.select_coupons_done);
		doneBtn.setOnClickListener(new CouponActionClickListener(this));

		doneTagText = (TextView) findViewById(R.id.select_coupons_done_tag);
		// type must already be read from the intent, as onCreate does before calling initViews,
		// because it picks the button style and label here.
		if (1 == type || 2 == type) {
			doneBtn.setBackgroundResource(R.drawable.pay_btn_bg);
			doneTagText.setText(R.string.send_hongbao);
		} else if (3 == type) {
			doneBtn.setBackgroundResource(R.drawable.pay_btn_bg);
			doneTagText.setText(R.string.hand_out);
		} else {
			doneBtn.setBackgroundResource(R.drawable.common_btn_bg);
			doneTagText.setText(R.string.done);
		}

		totalText = (TextView) findViewById(R.id.select_coupons_total);
		handler.post(refreshTask);
	}

	/**
	 * Mode read from "intent.Type", 0 when absent.
	 */
	int type;
	private Runnable refreshTask = new CouponRefreshTask(this);

	private void onDataLoaded() {
		loadingView.setVisibility(View.GONE);
		adapter.setItems(coupons, false);
		// Each loaded coupon is compared by code with every preselected one; for example, loaded
		// codes X, Y, Z with Y preselected mark adapter index 1. Coupons with a null code are
		// never marked.
		for (int i = 0; i < coupons.size(); i++) {
			CouponsItemData coupon = (CouponsItemData) coupons.get(i);
			for (CouponsItemData selected : (ArrayList<CouponsItemData>) selectedCoupons) {
				if (coupon != null && selected != null && coupon.code != null && coupon.code.equals(selected.code)) {
					adapter.select(i);
				}
			}
		}
		updateTotal();
		// Done is hidden when nothing is loaded, leaving the empty view and its add-coupon link.
		if (adapter.isEmpty()) {
			doneBtn.setVisibility(View.GONE);
		} else {
			doneBtn.setVisibility(View.VISIBLE);
		}
	}

	private void loadCoupons() {
		GetCouponsData data = new GetCouponsData();
		data.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		// First-page request for the current user's own coupons, with every paging field starting
		// at zero.
		data.page_flag = 0;
		data.page_time = 0;
		data.page_id = "0";
		request = RequestManager.getInstance().getCoupons(data, new CouponListResponseListener(this));
		addRequest(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "SelectCouponActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_coupon);

		Intent intent = getIntent();
		selectedCoupons = intent.getParcelableArrayListExtra("intent.coupon.selected.code");
		if (selectedCoupons == null) {
			selectedCoupons = new ArrayList<>();
		}
		type = intent.getIntExtra("intent.Type", 0);
        toUid = intent.getStringExtra("intent.to.uid");
        easemobGroupId = intent.getStringExtra("intent.send.easemob_id");
        groupId = intent.getStringExtra("intent.send.group_id");
		loadCoupons();
		initTitle();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// No code in this class sets needRefresh to true. When it is true, the list is emptied,
		// the loading view and footer are shown, and coupons are requested again from the first
		// page.
		if (needRefresh) {
			AddCouponDetailActivity.clearCoupons();
			needRefresh = false;
			coupons.clear();
			loadingView.showLoading();
			adapter.setItems(coupons);
			listView.showFooter();
			loadCoupons();
		}
	}

	boolean needRefresh;

	@Override
	public void onMessage(Message msg) {
		// Messages 1 and 3 both rebuild the list; 3 also removes the loading footer, 2 shows the
		// error state, and 4 and 5 end a send.
		switch (msg.what) {
		case 1:
			onDataLoaded();
			break;
		case 2:
			listView.applyEdgeGlow();
			loadingView.showError();
			break;
		case 3:
			onDataLoaded();
			listView.removeLoadingFooter();
			break;
		case 4:
			dismissLoading();
			// The account's coupon count drops by the number of coupons sent.
			AccountManager.getInstance().decreaseCoupons(adapter.getSelectedCount());
            ToastUtils.showToastResource(this, R.string.hongbao_has_sended, Toast.LENGTH_LONG).show();
			finish();
			break;
		case 5:
			dismissLoading();
			String error = ErrorMessages.getErrorMessage(msg);
			ToastUtils.showToastText(this, CommonUtils.isEmpty(error) ? getString(R.string.send_hongbao_failed) : error, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onRefresh() {
		synchronized (this) {
			// Uses the same one-step guard as search paging: with pageIndex 0 and pageCount 1, the
			// next page is requested and pageIndex becomes 1, and repeat calls do nothing until
			// pageCount grows.
			if (pageIndex == pageCount - 1) {
				pageIndex = pageCount;
				request.doGetMore(couponsData);
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more resends the last request rather than moving to another page.
		if (request != null) request.retry();
	}
}
