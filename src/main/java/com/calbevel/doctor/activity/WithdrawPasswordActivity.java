/*
 * Screen where the user confirms a withdrawal with a password. onCreate reads the amount and card
 * details from the intent, sets the title bar, and wires the password field and confirm button to
 * their listeners. Results arrive as handler messages: 1 closes the loading popup and opens the
 * withdraw detail screen with the same card data and the withdraw time; 2 closes it and shows the
 * error or a default failure text. Any open popups are dismissed in onDestroy.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.calbevel.doctor.R;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.SingleConfirmPopup;

public class WithdrawPasswordActivity extends DoctorBaseActivity {

	EditText passwordEdit;
	CommonBtn confirmButton;

	TextWatcher passwordWatcher = new WithdrawPasswordTextWatcher(this);

	private LoadingPopup loadingDialog;
	private SingleConfirmPopup resultDialog;

	private View.OnClickListener clickListener = new WithdrawPasswordClickListener(this);

	/**
	 * Card and amount fields are filled from the intent and forwarded unchanged to the detail
	 * screen on success.
	 */
	String cardNumber;
	String cardBank;
	double amount;
	private String cardName;
	/**
	 * Read by the success branch, which scales it by 1000 before passing it on.
	 */
	long withdrawTime;

	/**
	 * 
	 * @param content
	 * @notes 显示提现结果弹框
	 */
	private void showResultDialog(String content) {

		// Each call builds a new popup and keeps it in resultDialog so onDestroy can close the
		// latest one.
		resultDialog = new SingleConfirmPopup(this, null, content, getString(R.string.ok));
		resultDialog.show();

	}

	/**
	 * 
	 * @notes 读取传递参数
	 */
	private void readIntentExtras() {

		Intent intent = getIntent();

		if (intent != null) {
			// A missing amount extra defaults to 0.
			amount = intent.getDoubleExtra("intent.withdraw.amount.amount", 0);
			cardName = intent.getStringExtra("intent.withdraw.card.name");
			cardBank = intent.getStringExtra("intent.withdraw.card.bank");
			cardNumber = intent.getStringExtra("intent.withdraw.card.id");
		}
	}

	/**
	 * 
	 * @notes 初始化标题栏
	 */
	private void initTitleBar() {

		CommonBackTitle backTitle = (CommonBackTitle) findViewById(R.id.withdraw_password_title);

		backTitle.setLeftText(R.string.cancel);
		backTitle.setCenterText(R.string.purse_withdraw);

	}

	/**
	 * 
	 * @notes 设置相关控件的监听器
	 */
	private void initViews() {

		passwordEdit = (EditText) findViewById(R.id.withdraw_edit_password);
		confirmButton = (CommonBtn) findViewById(R.id.withdraw_password_btn);

		confirmButton.setOnClickListener(clickListener);
		passwordEdit.addTextChangedListener(passwordWatcher);

	}

	/**
	 * 
	 * @notes 显示loading对话框
	 */
	final void showLoadingDialog() {

		// A loading popup still showing is dismissed first, so only one is on screen at a time.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingPopup(this);
		loadingDialog.showLoading(getString(R.string.withdrawal_confirming));
		loadingDialog.show(Gravity.CENTER);

	}

	@Override
	public void onMessage(Message msg) {

		switch (msg.what) {

		case 1:

			// 消除loading对话框
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			Intent intent = new Intent();
			intent.putExtra("intent.withdraw.amount.amount", amount);
			intent.putExtra("intent.withdraw.card.name", cardName);
			intent.putExtra("intent.withdraw.card.bank", cardBank);
			intent.putExtra("intent.withdraw.card.id", cardNumber);
			// withdrawTime is multiplied by 1000 in long arithmetic, e.g. 1500 becomes 1500000.
			intent.putExtra("intent.withdrawal.time", ((long) withdrawTime * 1000));
			intent.setClass(this, WithdrawDetailActivity.class);
			startActivity(intent);

			break;

		case 2:

			// 消除loading对话框
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			String errMsg = handler.getMessageText(msg);
			// An empty error message falls back to the generic withdraw-failed string.
			if (Util.isEmpty(errMsg)) {
				showResultDialog(getString(R.string.withdraw_failed));
			} else {
				showResultDialog(errMsg);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 全局变量赋值，以便在基类的log中填加相应的页面名
		pageName = WithdrawPasswordActivity.class.getSimpleName();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_password);

		// 读取intent传递参数
		readIntentExtras();

		// 初始化标题栏
		initTitleBar();

		// 设置各个元件的监听器
		initViews();

	}

	@Override
	protected void onDestroy() {

		// Both popups are dismissed here so none stays open after the activity is destroyed.
		super.onDestroy();

		// 消除结果弹框
		if (resultDialog != null && resultDialog.isShowing()) {
			resultDialog.dismiss();
		}

		// 消除loading对话框
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

}
