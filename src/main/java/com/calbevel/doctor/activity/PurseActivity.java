/*
 * Shows the signed-in doctor's wallet: the balance, a line of income statistics and a withdraw
 * action in the title bar. onCreate binds the views and then sends one wallet-info request. The
 * reply arrives in onMessage: what 1 hides the loading view and calls refreshViews, and what 2
 * shows the loading error. refreshViews reads the package-visible walletInfo field and does
 * nothing while it is null. The withdraw text's colour depends on whether the parsed balance
 * reaches the minimum withdrawal amount from Preferences.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetWalletInfoData;
import com.calbevel.widget.CommonArrowBtn;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.popup.SingleConfirmPopup;
import com.calbevel.widget.util.DecimalFormatUtils;
import com.calbevel.widget.util.SpanUtils;

public class PurseActivity extends DoctorBaseActivity {
	CommonArrowBtn transactionRecordBtn;
	CommonArrowBtn withdrawRecordBtn;
	private TextView totalIncomeText;
	private TextView balanceText;
	private TextView titleRightText;
	private LoadingView loadingView;
	private SingleConfirmPopup dialog;

	GetWalletInfoData.WalletInfoData walletInfo;
	BaseRequest request;
	private View.OnClickListener clickListener = new PurseNavClickListener(this);

	/**
	 * Interleaves the four string resources with the three values, each value styled at the 40px
	 * size in orange; for example, 3 patients, 5 services and "120.00" give part1, 3, part2, 5,
	 * part3, 120.00, part4.
	 */
	private SpannableStringBuilder buildTotalIncomeText(int patientNum, int serviceNum, String totalIncome) {
		SpannableStringBuilder text = new SpannableStringBuilder("");
		String totalIncome1 = getString(R.string.purse_total_income_1);
		String totalIncome2 = getString(R.string.purse_total_income_2);
		String totalIncome3 = getString(R.string.purse_total_income_3);
		String totalIncome4 = getString(R.string.purse_total_income_4);
		text.append(totalIncome1);
		SpanUtils.appendStyled(this, text, String.valueOf(patientNum), R.dimen.text_size_px_40, R.color.text_color_ff6600);
		text.append(totalIncome2);
		SpanUtils.appendStyled(this, text, String.valueOf(serviceNum), R.dimen.text_size_px_40, R.color.text_color_ff6600);
		text.append(totalIncome3);
		SpanUtils.appendStyled(this, text, String.valueOf(totalIncome), R.dimen.text_size_px_40, R.color.text_color_ff6600);
		text.append(totalIncome4);
		return text;
	}
	
	/**
	 * Accounts that are not authenticated go to the certification screen instead of opening the
	 * wallet.
	 */
	public static void start(Activity activity) {
		if (!AccountManager.getInstance().isAuthenticated()) {
			CertifySubmitActivity.start(activity);
		} else {
			Intent i = new Intent();
			i.setClass(activity, PurseActivity.class);
			activity.startActivity(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class already sees the page name while it runs its
		// own onCreate.
		pageName = "PurseActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purse);
		initTitleRight();
		initViews();
		// Runs last so every view that the reply will fill is already bound.
		requestWalletInfo();
	}

	/**
	 * The account's real_name is formatted into the label, and the balance is appended in white at
	 * the larger 80px size, followed by the unit string.
	 */
	private SpannableStringBuilder buildBalanceText(String balance) {
		SpannableStringBuilder text = new SpannableStringBuilder("");
		String balanceText = getString(R.string.purse_balance, AccountManager.getInstance().getAccountInfo().real_name);
		String unit = getString(R.string.purse_balance_unit);
		text.append(balanceText);
		SpanUtils.appendStyled(this, text, balance, R.dimen.text_size_px_80, R.color.white);
		text.append(unit);
		return text;
	}

	private void requestWalletInfo() {
		GetWalletInfoData getData = new GetWalletInfoData();
		// Asks for the current user's own wallet.
		getData.to_uid = AccountManager.getInstance().getUid();
		request = RequestManager.getInstance().getWalletInfo(getData, new WalletInfoResponseListener(this));
		// The request is kept in the field and also handed to the base class's addRequest.
		addRequest(request);
	}

	private void initTitleRight() {
		titleRightText = (TextView) findViewById(R.id.purse_title_right_text);
	}

	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.purse_loading_view);
		loadingView.setRetryListener(new PurseRetryClickListener(this));
		balanceText = (TextView) findViewById(R.id.txt_purse_balance);
		totalIncomeText = (TextView) findViewById(R.id.txt_purse_total_income);
		transactionRecordBtn = (CommonArrowBtn) findViewById(R.id.transaction_record_btn);
		transactionRecordBtn.setOnClickListener(clickListener);
		withdrawRecordBtn = (CommonArrowBtn) findViewById(R.id.withdraw_record_btn);
		withdrawRecordBtn.setOnClickListener(clickListener);
	}

	/**
	 * Double.parseDouble throws if wallet_balance is null or not numeric, so the server value must
	 * be a plain number. For example, a balance of "50.00" against a minimum of 100 gives the
	 * light_bg colour, while 100 or more gives white.
	 */
	private void refreshViews() {
		if (walletInfo != null) {
			balanceText.setText(buildBalanceText(walletInfo.wallet_balance));
			totalIncomeText.setText(buildTotalIncomeText(walletInfo.patient_num, walletInfo.service_num, walletInfo.total_income));
			double balance = Double.parseDouble(walletInfo.wallet_balance);
			if (balance >= Preferences.getInstance().getWithdrawalMinAmount()) {
				titleRightText.setTextColor(getResources().getColor(R.color.white));
			} else {
				titleRightText.setTextColor(getResources().getColor(R.color.light_bg));
			}
			// The listener is replaced on each refresh, so it always carries the latest parsed
			// balance.
			titleRightText.setOnClickListener(new WithdrawClickListener(this, balance));
		}
	}

	/**
	 * Hides the soft keyboard when the window already has a decor view, then shows a one-button
	 * popup whose text includes the minimum amount formatted by formatOptionalDecimals.
	 */
	final void showWithdrawTooSmallDialog() {
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

		// Each call creates a new popup and overwrites the dialog field.
		dialog = new SingleConfirmPopup(this, null, getString(R.string.withdraw_amount_too_small,
				DecimalFormatUtils.formatOptionalDecimals(Preferences.getInstance().getWithdrawalMinAmount())), getString(R.string.ok));
		dialog.show();
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				refreshViews();
				break;
			case 2:
				if (loadingView != null) {
					loadingView.showError();
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onBack(View v) {
		finish();
	}
}
