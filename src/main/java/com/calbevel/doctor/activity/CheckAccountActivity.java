/*
 * Confirms a new account's phone number with an SMS code before profile setup. The account name
 * and password arrive as intent extras and are passed on unchanged to AccountInfoSettingActivity
 * once the server reply arrives. A countdown starts as soon as the views are built, an inbox
 * observer reads the code from an incoming SMS, and replies come back as messages handled in
 * onMessage. The latest instance is held in a static field.
 */
package com.calbevel.doctor.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AnalyticsTracker;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.CheckSMSCodeData;
import com.calbevel.doctor.net.data.SendSMSData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.Logger;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.PopupStatus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckAccountActivity extends DoctorBaseActivity {
	private TextView infoText;
	EditText codeInput;
	TextView resendView;
	CommonBtn submitButton;
	
	private String accountName;
	private String password;
	/**
	 * Sent by onCheckAccount and forwarded as an extra in onMessage; none of this class's methods
	 * assign it.
	 */
	String verifyCode;
    private Uri smsInboxUri = Uri.parse("content://sms/inbox");
    private CheckAccountContentObserver smsObserver;
    private LoadingPopup loadingDialog;
	private CheckAccountCountdownTimer countDownTimer;
    TextWatcher textWatcher = new CheckAccountTextWatcher(this);
	/**
	 * onDestroy clears this only when it still points at the destroyed instance, so a newer
	 * screen's reference survives.
	 */
	static CheckAccountActivity instance= null;
	
	/**
	 * Changes only a popup that is already showing; when none is visible the message is dropped.
	 */
	private void showErrorPopup(String s){
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.showMessage(s, R.drawable.icon_popup_error);
		}
	}

	private void initTitle() {
		CommonBackTitle title = (CommonBackTitle) findViewById(R.id.checkaccount_title);
		title.setLeftText(R.string.regist);
		title.setLeftClickListener(new CheckAccountBackClickListener(this));
		title.setCenterText(R.string.register_check_phone_number);
	}

	/**
	 * Extras are read only when the account name extra exists. Otherwise accountName stays null,
	 * and the info text is formatted with a null argument.
	 */
	private void initViews() {
		//获取账号密码
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("accout.name")) {
			accountName = intent.getStringExtra("accout.name");
			password = intent.getStringExtra("account.pwd");
		}
		//验证码输入
		codeInput = (EditText) findViewById(R.id.checkaccout_input);
		// Six characters, matching the six digits extracted by readCodeFromSms.
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		codeInput.addTextChangedListener(textWatcher);
		//提示接收验证码的账号
		infoText = (TextView) findViewById(R.id.checkaccount_info);
		String info = getResources().getString(R.string.register_check_account_info, accountName);
		infoText.setText(info);
		//重新获取验证码view
		resendView = (TextView) findViewById(R.id.checkaccout_retry);
		submitButton = (CommonBtn) findViewById(R.id.checkaccount_submit);
		submitButton.setEnabled(false);
		//自动倒计时发送，再次获取
		countDownTimer = new CheckAccountCountdownTimer(this);
		countDownTimer.start();
		resendView.setClickable(false);
	}

	/**
	 * Shows the loading popup first, so the later state changes for 102, 104 and 106 have a
	 * visible popup to act on.
	 */
	public void onCheckAccount(View view) {
		showLoading();
		CheckSMSCodeData data= new CheckSMSCodeData(accountName, verifyCode);
		RequestManager.getInstance().checkSmsCode(data, new CheckAccountVerifyResponseListener(this));

	}
	
	public  void onRetry(View view){
		resendCode();
		showSuccessPopup();
	}
	
	/**
	 * Cancels any running countdown before replacing it, so only one timer drives resendView.
	 */
	private void resendCode(){
		RequestManager.getInstance().sendSmsCode(new SendSMSData(accountName), new CheckAccountResponseListener(this));
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CheckAccountCountdownTimer(this);
		countDownTimer.start();
		resendView.setClickable(false);
	}
	
	private void showLoading(){
		
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showState(PopupStatus.LOADING);
		loadingDialog.show(Gravity.CENTER);
	}
	
	/**
	 * Like showErrorPopup, does nothing when no popup is showing.
	 */
	private void showLoadFailed2(){
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.showState(PopupStatus.FAILED);
		}
	}
	private void showSuccessPopup() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showMessage(getResources().getString(R.string.register_check_account_msg_hint), R.drawable.icon_popup_success);
		loadingDialog.showDelayed(Gravity.CENTER, 2000);
	}

	private void registerSmsObserver() {
		smsObserver = new CheckAccountContentObserver(this, this, null);
		getContentResolver().registerContentObserver(smsInboxUri, true, smsObserver);
	}

	private void unregisterSmsObserver() {
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	
	/**
	 * Uses the same rules as the change-password reader: only the newest message from the last
	 * minute counts, it must contain the marker text, and the code must be exactly six digits with
	 * a non-digit on each side. For example, "is 654321," yields "654321".
	 */
	final void readCodeFromSms() {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body", "address", "person" };
		String where = " date >  " + (System.currentTimeMillis() - 60 * 1000L);
		Cursor cur = cr.query(smsInboxUri, projection, where, null, "date desc");

		if (null != cur) {
			if (cur.moveToNext()) {
				String body = cur.getString(cur.getColumnIndex("body"));

				if (!Util.isEmpty(body) && body.contains("示例诊所")) {
					Pattern pattern = Pattern.compile("[^0-9][0-9]{6}[^0-9]");
					Matcher matcher = pattern.matcher(body);
					if (matcher.find()) {
						String code = matcher.group().substring(1, 7);
						if (!Util.isEmpty(code)) {
							handler.post(new SetAccountTextRunnable(this, code));
						}
					}
				}
			}
			cur.close();
		}
	}
	


	/**
	 * what 1 tracks the registration step and opens the profile screen with the name, password and
	 * code. what 2 shows any server error as a toast and closes the popup unless this screen is
	 * finishing. 103 opens the home screen and finishes this one. 102 and 104 set the popup to
	 * failed, and 106 shows a user-info error in it.
	 */
	@Override
	public void onMessage(Message msg) {
		Logger.debug(pageName, "handleMessage : " + msg);
		switch (msg.what) {
		case 1:
			dismissLoading();
			AnalyticsTracker.getInstance().trackEvent(this, "RegisterStep2");
			Intent intent = new Intent(this, AccountInfoSettingActivity.class);
			intent.putExtra("accout.name", accountName);
			intent.putExtra("account.pwd", password);
			intent.putExtra("account.vc", verifyCode);
			startActivity(intent);
			loadingDialog.dismiss();
			break;
		case 2:
			dismissLoading();
			String toast = ErrorMessages.getMessage(msg);
			if (!Util.isEmpty(toast)) {
				ToastUtils.showToastText(this,toast , Toast.LENGTH_SHORT).show();
			}
			if (loadingDialog != null && !isFinishing()) {
				loadingDialog.dismiss();
			}
			break;
		case 103:
			dismissLoading();
			startActivity(new Intent(this, HomeActivity.class));
			finish();
			break;
		case 102:
			showLoadFailed2();
			break;
		case 106:
			showErrorPopup(getString(R.string.login_user_info_error));
			break;
		case 104:
			showLoadFailed2();
			break;
		default:

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "CheckAccountActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkaccount);
		instance= this;
		registerSmsObserver();

		initTitle();

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterSmsObserver();
		codeInput.removeTextChangedListener(textWatcher);
		if (instance == this) {
			instance = null;
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Returns to the registration screen with the account name in an extra, then finishes with a
	 * slide-right animation.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("intent.back.accout.name", accountName);
		startActivity(intent);
		overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
		finish();
	}
}
