/*
 * Shows one consultation service's title, buyer count, price and description. When the service
 * belongs to the logged-in doctor, it also lets the doctor open or close it. start sends doctors
 * who are not authenticated to certification. onCreate builds the description request from the
 * intent extras and then inflates the views. onMessage code 1 fills them through bindData. The
 * state button asks for confirmation first, and codes 3 and 5 mean the toggle succeeded: the local
 * consult flag is then flipped and the button redrawn. A price edited on another screen comes back
 * through onActivityResult with request code 0.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetConsultDescriptionData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.LoadingPopup;

/**
 * 咨询设置信息
 */
public class ConsultInfoActivity extends DoctorBaseActivity {
	// 视图
	private LoadingView loadingView;
	/**
	 * Holds the open/close controls; it is hidden when the service belongs to someone else.
	 */
	private View bar;
	private TextView nameView;
	private TextView numView;
	private TextView despView;
	private View priceGroup;
	private TextView priceView;
	private TextView stateHintView;
	private CommonBtn stateBtn;

	// 顶部栏
	private CommonBackTitle titleBar;

	// 提示对话框
	private LoadingPopup progressDialog;

	// 提示对话框
	private ConfirmPopupFactory confirmDialog;

	// 咨询项目
	GetConsultDescriptionData.ConsultDescriptionData description = null;

	BaseRequest request = null;

	// 咨询服务id
	private long consultUid;

	// 咨询服务
	private String service;

	/**
	 * Checks authentication first and opens certification if it fails, so this screen starts only
	 * for an authenticated account.
	 */
	public static void start(Activity activity, long uid, String service) {
		if (!AccountManager.getInstance().isAuthenticated()) {
			CertifySubmitActivity.start(activity);
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("intent.consult.uid", uid);
		intent.putExtra("intent.consult.service", service);
		intent.setClass(activity, ConsultInfoActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * A missing uid extra becomes 0 and a missing service becomes null. Both still go into the
	 * request, which is created only when an intent is present.
	 */
	private void loadDescription() {
		Intent intent = getIntent();
		if (intent != null) {
			consultUid = intent.getLongExtra("intent.consult.uid", 0);
			service = intent.getStringExtra("intent.consult.service");
			request = RequestManager.getInstance().getConsultDescription(
					new GetConsultDescriptionData(service,
							String.valueOf(consultUid)),
					new ConsultInfoResponseListener(this));
		}
	}

	private void initTitle() {
		titleBar = (CommonBackTitle) findViewById(R.id.consult_info_title);
		titleBar.setCenterText(R.string.consult_personal_doctor);
	}

	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.consult_info_loading_view);
		loadingView.setRetryListener(new ConsultInfoRetryListener(this));
		bar = findViewById(R.id.consult_info_bar);
		nameView = (TextView) findViewById(R.id.consult_info_name);
		numView = (TextView) findViewById(R.id.consult_info_num);
		despView = (TextView) findViewById(R.id.consult_info_desp);
		priceGroup = findViewById(R.id.consult_info_price_group);
		priceGroup.setOnClickListener(new ConsultInfoEditPriceListener(this));
		priceView = (TextView) findViewById(R.id.consult_info_price);
		stateHintView = (TextView) findViewById(R.id.consult_info_state_hint);
		stateBtn = (CommonBtn) findViewById(R.id.consult_info_state);
	}

	/**
	 * Does nothing until the description has loaded. It sets doctor_info.user_type to 1 and then
	 * builds the title as real name, a dash, and the service title.
	 */
	private void bindData() {
		if (description != null) {
			 nameView.setText(description.service_title);// 问诊套餐
			numView.setText(getString(R.string.consult_buyer,
					description.buy_num));// 购买人数

			// 咨询价格
			priceView.setText(Util.getConsultPrice(this, description.price,
					description.duration_value, description.duration_unit));

			if (description.doctor_info != null) {
				description.doctor_info.user_type = 1;
				titleBar.setCenterText(description.doctor_info.real_name + "-"
						+ description.service_title);
			}
			despView.setText(description.service_desp);// 套餐描述
			updateServiceState();
		}

	}

	/**
	 * Only the owner sees controls. When the service is open the button reads close and uses type
	 * 2; when it is closed the button reads open and uses type 5. onResume calls this before the
	 * description arrives; it needs only consultUid.
	 */
	private void updateServiceState() {
		if (AccountManager.getInstance().isUid(consultUid)) {
			if (AccountManager.getInstance().isConsult()) {
				// 开通了
				this.stateBtn.setText(R.string.close_consult_service);
				stateHintView.setText(R.string.consult_service_opend);
				stateBtn.setType(2);
			} else {
				// 未开通
				stateBtn.setText(R.string.open_consult_service);
				stateHintView.setText(R.string.consult_service_closed);
				stateBtn.setType(5);
			}
		} else {
			// 他人或其他皆不可操作
			bar.setVisibility(View.GONE);
		}
	}

	/**
	 * Flips the locally cached flag and does not reload from the server, so it must run only after
	 * a success message.
	 */
	private void reloadState() {
		AccountManager.getInstance().toggleConsult();
		updateServiceState();
	}

	private void showOpenDialog() {
		confirmDialog = new ConfirmPopupFactory(this,
				new ConsultInfoOpenAction(this),
				getString(R.string.popup_open_consult_txt),
				getString(R.string.cancel),
				getString(R.string.open_consult_service));
		confirmDialog.show(Gravity.CENTER);
	}

	private void showCloseDialog() {
		confirmDialog = new ConfirmPopupFactory(this,
				new ConsultInfoCloseAction(this),
				getString(R.string.popup_close_consult_txt),
				getString(R.string.cancel),
				getString(R.string.close_consult_service));
		confirmDialog.show(Gravity.CENTER);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Codes 1 and 2 report the description load, 3 and 5 a successful toggle, and 4 and 6 a
		// failed toggle.
		case 1:// 数据获取成功
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			bindData();
			break;
		case 2:// 数据获取失败
			if (loadingView != null) {
				loadingView.showError();
			}
			// Uses the server's error text when it has any, and the generic load-failure string
			// otherwise.
			String err2 = ErrorMessages.getErrorMessage(msg);
			ToastUtils
					.showToastText(this,
							Util.isEmpty(err2) ? getString(R.string.toast_load_fail)
									: err2, Toast.LENGTH_SHORT).show();
			break;
		case 3:// 操作成功
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			reloadState();
			break;
		// showError writes into the progress popup only while that popup is showing, so outside an
		// operation this toast-less failure shows nothing.
		case 4:// 操作失败
		case 6:// 操作失败
			String err = ErrorMessages.getErrorMessage(msg);
			showError(Util.isEmpty(err) ? getString(R.string.consult_op_failed)
					: err);
			break;
		case 5:// 操作成功
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			reloadState();
			break;
		}
	}

	@Override
	public void showLoading(String msg) {
		// A new popup is made on each call. Outside taps cannot dismiss it, so it stays until a
		// result message dismisses it or reuses it for an error.
		progressDialog = new LoadingPopup(this);
		progressDialog.setOutsideTouchable(false);
		progressDialog.showLoading(msg);
		progressDialog.show(Gravity.CENTER);
	}

	@Override
	public void showError(String msg) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.showMessage(msg, R.drawable.icon_popup_error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// For request code 0, the returned price replaces the cached one, defaulting to 0 when the
		// extra is missing, and the price line is redrawn with the existing duration.
		if (Activity.RESULT_OK == resultCode
				&& null != data
				&& requestCode == 0) {
			if (description != null) {
				description.price = data.getDoubleExtra(
						"intent.key.price", 0d);
				priceView.setText(Util.getConsultPrice(this,
						description.price, description.duration_value,
						description.duration_unit));
			}
		}
	}

	public void onConsultBtn(View clickView) {
		// Chooses the dialog from the cached consult flag: close when open, open when closed.
		if (AccountManager.getInstance().isConsult()) {
			showCloseDialog();
		} else {
			showOpenDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "ConsultInfoActivity";
		super.onCreate(savedInstanceState);

		// Reads only the intent, so it can come before setContentView. The view lookups it depends
		// on are done by initViews just after.
		loadDescription();
		setContentView(R.layout.activity_consult_info);
		initTitle();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes a still-visible progress popup so it does not outlive the activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the button state on every return, using the current cached consult flag.
		updateServiceState();
	}
}
