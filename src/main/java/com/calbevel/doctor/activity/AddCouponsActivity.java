/*
 * Lets the user type coupon codes and submit them one at a time. onAddCoupons checks each code,
 * submitCoupon sends it, and the response listener reports back as message 1 or 2. Successful
 * codes go into both a local list and the shared list in AddCouponDetailActivity. onResume
 * rebuilds the local list from that shared list, so the count and duplicate check follow whatever
 * the shared list holds. The screen uses one LoadingPopup for progress, success and errors.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AddCouponData;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.popup.LoadingPopup;

import java.util.ArrayList;

public class AddCouponsActivity extends DoctorBaseActivity {

	TextWatcher couponWatcher = new CouponCodeTextWatcher(this);
	NumberKeyListener numberKeyListener = new CouponCodeKeyListener(this);

	EditText couponInput;
	ImageView deleteButton;
	CommonBtn addButton;
	private LoadingPopup loadingDialog;
	private View captureLayout;
	private TextView countText;
	/**
	 * Local copy of the shared coupon list, replaced on every onResume.
	 */
	private ArrayList coupons = new ArrayList();
	private int couponCount;

	private void submitCoupon(String coupon) {
		showLoadingDefault();
		AddCouponData requestData = new AddCouponData();
		// Each request is sent with type 1 and the code with spaces already removed.
		requestData.type = 1;
		requestData.coupon = coupon;
		RequestManager.getInstance().addCoupon(requestData, new AddCouponsResponseListener(this));
	}

	private void initTitle() {
		CommonBackTitle title = (CommonBackTitle) findViewById(R.id.add_coupons_title);
		title.setLeftText(R.string.done);
		title.setCenterText(R.string.add_coupons_title);
		title.setRightText(R.string.qcode_capture_title);
		title.setRightClickListener(new QrCaptureClickListener(this));
	}

	private void initViews() {
		loadingDialog = new LoadingPopup(this);
		addButton = (CommonBtn) findViewById(R.id.add_coupons_btn);
		// Starts disabled with the delete icon hidden; the attached watcher and key listener
		// handle input from here on.
		addButton.setEnabled(false);
		deleteButton = (ImageView) findViewById(R.id.add_coupons_del_btn);
		deleteButton.setVisibility(View.GONE);
		deleteButton.setOnClickListener(new ClearCouponInputClickListener(this));
		couponInput = (EditText) findViewById(R.id.add_coupons_txt);
		couponInput.addTextChangedListener(couponWatcher);
		couponInput.setKeyListener(numberKeyListener);
		captureLayout = findViewById(R.id.capture_coupons_layout);
		captureLayout.setEnabled(false);
		countText = (TextView) findViewById(R.id.add_coupons_count);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "AddCouponsActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_coupons);
		initTitle();
		initViews();
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1: // coupon added
			showSuccessHint();
			GetCouponsData.CouponsItemData couponData = (GetCouponsData.CouponsItemData) msg.obj;
			// Added to both the local copy and the shared list, so the duplicate check sees it now
			// and a later onResume still counts it.
			coupons.add(couponData);
			AddCouponDetailActivity.addCoupon(couponData);
			couponInput.setText("");
			couponCount++;
			// Enabled once at least one coupon exists, matching the guard in onShowDetail.
			captureLayout.setEnabled(couponCount > 0);
			countText.setText(String.valueOf(couponCount));
			Preferences.getInstance().setCouponOption(1);
			break;
		case 2: // adding the coupon failed
			String errMsg = handler.getMessageText(msg);
			// Falls back to the generic failure string when the response carries no text.
			showError(Util.isEmpty(errMsg) ? getString(R.string.add_coupons_fail) : errMsg);
			break;
		}
	}

	public void onAddCoupons(View v) {
		// Spaces are stripped before checking, so "1234 5678" is checked and sent as "12345678".
		String coupon = couponInput.getText().toString().replace(" ", "");
		// Adding stops at 99 coupons. With 98 held one more is accepted, and at 99 the next is
		// refused.
		if (couponCount >= 99) {
			showError(getString(R.string.add_coupon_too_many_coupons));
		} else if (AddCouponDetailActivity.containsCode(coupons, coupon)) {
			showError(getString(R.string.add_coupon_error_duplicated));
		} else {
			submitCoupon(coupon);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resyncs from the shared list so the count and duplicate check reflect it after returning
		// from another screen.
		coupons = AddCouponDetailActivity.getCoupons();
		couponCount = coupons.size();
		captureLayout.setEnabled(couponCount > 0);
		countText.setText(String.valueOf(couponCount));
	}

	public void onShowDetail(View v) {
		// With no coupons there is nothing to show, so the tap is ignored.
		if (couponCount == 0) {
			return;
		}
		Intent intent = new Intent(this, AddCouponDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void showLoadingDefault() {
		loadingDialog.showLoading(getString(R.string.adding_coupon));
		loadingDialog.show(Gravity.CENTER);
	}

	private void showSuccessHint() {
		// Turns the progress popup into a success message only while it is still showing.
		// Otherwise nothing is displayed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.showMessage(getString(R.string.add_coupon_success_hint), R.drawable.icon_popup_success);
		}
	}

	@Override
	public void showError(String message) {
		// Reuses the progress popup and opens it if it was closed, so errors appear whether or not
		// a request was running.
		loadingDialog.showMessage(message, R.drawable.icon_popup_error);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show(Gravity.CENTER);
		}
	}

}
