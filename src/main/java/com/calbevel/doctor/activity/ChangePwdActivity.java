/*
 * Lets a user set a new password after proving control of a phone number with an SMS verification
 * code. In mode 1 the number is typed in; in mode 2 it comes from the logged-in account and is
 * only displayed. A content observer on the SMS inbox, registered in onCreate, leads to
 * readVerifyCodeFromSms, which extracts a six-digit code and posts it to the handler. One shared
 * text watcher gates the submit button through updateSubmitState, and server replies arrive as
 * messages handled in onMessage.
 */
package com.calbevel.doctor.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.ChangePassWDData;
import com.calbevel.doctor.net.data.SendSMSData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.SingleConfirmPopup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePwdActivity extends DoctorBaseActivity {

	private View phoneLayout;
	EditText verifyInput;
	private EditText phoneInput;
	private EditText newPasswordInput;
	private CommonBtn submitButton;
	private TextView phoneText;
	TextView retryView;
	/**
	 * Read from the intent, defaulting to 1. Any value other than 1 takes its account from
	 * AccountManager in submit and sendVerifyCode, and values other than 1 and 2 leave the phone
	 * row unconfigured.
	 */
	int mode;

	/**
	 * Only 11 to 20 ASCII digits match; a leading plus sign or a space makes the number fail.
	 */
	private static Pattern phonePattern = Pattern.compile("^[0-9]{11,20}$");
	/**
	 * Only 6 to 16 printable ASCII characters, from exclamation mark to tilde, match, so spaces
	 * and non-ASCII letters are rejected.
	 */
	private static Pattern passwordPattern = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

	private SingleConfirmPopup popupDialog;
	private LoadingPopup loadingDialog;

	/**
	 * Creates the popup lazily, so showLoading and showSuccessPopup reuse the same instance.
	 */
	private void showPopup(String string, int drawable) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showMessage(string, drawable);
		loadingDialog.showDelayed(Gravity.CENTER, 2000);
	}

	private void initTitle() {
		CommonBackTitle title = (CommonBackTitle) findViewById(R.id.change_pwd_title);
		title.setLeftText(R.string.back);
		title.setCenterText(R.string.set_pwd);
	}

	private ChangePwdCountDownTimer countDownTimer;

	/**
	 * The length check runs first so a short entry gets its own message, while anything the
	 * pattern rejects gets the invalid-password text; for example "abc12" hits the length error
	 * and "abc 123" hits the pattern error. The request carries the MD5 digest from Util.getMD5,
	 * and the loading popup stays up until onMessage handles the reply.
	 */
	final void submit() {
		String password = newPasswordInput.getText().toString();
		if (password.length() < 6) {
			showPopup(getResources().getString(R.string.register_check_account_fail_pwd), R.drawable.icon_popup_error);
			return;
		}
		Matcher passwordMatcher = passwordPattern.matcher(password);
		if (passwordMatcher.matches()) {
			ChangePassWDData data = new ChangePassWDData();
			// Chosen exactly as in sendVerifyCode, so the code is checked for the same account it
			// was sent to.
			data.account = mode == 1 ? phoneInput.getText().toString() : AccountManager.getInstance().getAccountInfo().account;
			data.account_type = 0;
			data.user_type = 1;
			data.verify_code = verifyInput.getText().toString();
			data.passwd = Util.getMD5(password);
			RequestManager.getInstance().changePassword(data, new ChangePwdResponseListener(this));
			showLoading();
		} else {
			showPopup(getResources().getString(R.string.register_check_account_invalidate_pwd), R.drawable.icon_popup_error);
		}
	}

	/**
	 * Click handler for the resend view. Only mode 1 validates the typed number against
	 * phonePattern. The success popup is shown right after the request is sent, without waiting
	 * for any reply.
	 */
	public void onRetry(View view) {
		if (mode == 1) {
			String account = phoneInput.getText().toString();
			Matcher phoneMatcher = phonePattern.matcher(account);
			if (!phoneMatcher.matches()) {
				showPopup(getResources().getString(R.string.register_check_account_fail_name), R.drawable.icon_popup_error);
				return;
			}
		}

		sendVerifyCode();
		showSuccessPopup();
	}

	private void initViews() {
		retryView = (TextView) this.findViewById(R.id.change_pwd_retry);
		phoneLayout = findViewById(R.id.change_pwd_phone_layout);
		verifyInput = (EditText) this.findViewById(R.id.change_pwd_verify);
		verifyInput.addTextChangedListener(textWatcher);

		newPasswordInput = (EditText) this.findViewById(R.id.change_pwd_new);
		newPasswordInput.addTextChangedListener(textWatcher);

		submitButton = (CommonBtn) this.findViewById(R.id.change_pwd_btn);
		submitButton.setOnClickListener(new ChangePwdClickListener(this));

		phoneInput = (EditText) this.findViewById(R.id.change_pwd_input_phone);
		phoneText = (TextView) this.findViewById(R.id.change_pwd_phone);

		if (mode == 1) {
			phoneLayout.setBackgroundColor(getResources().getColor(R.color.white));
			phoneText.setVisibility(View.GONE);
			phoneInput.addTextChangedListener(textWatcher);
			retryView.setText(R.string.send_verify_code);
			retryView.setTextColor(getResources().getColor(R.color.text_color_0096a0));
			retryView.setClickable(true);
		} else if (mode == 2) {
			phoneLayout.setBackgroundColor(getResources().getColor(R.color.white30));
			phoneInput.setVisibility(View.GONE);
			phoneText.setText(AccountManager.getInstance().getAccountInfo().account);
			retryView.setText(R.string.send_verify_code);
			retryView.setTextColor(getResources().getColor(R.color.text_color_0096a0));
			retryView.setClickable(true);
		}
	}

	/**
	 * Also watches descendant URIs, because notifyForDescendants is true. It is paired with
	 * unregisterSmsObserver in onDestroy.
	 */
	private void registerSmsObserver() {
		smsObserver = new ChangePwdSmsObserver(this, this, null);
		getContentResolver().registerContentObserver(smsInboxUri, true, smsObserver);
	}

	private void unregisterSmsObserver() {
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	/**
	 * Cancels any running countdown before starting a new one, so only one timer drives retryView
	 * at a time. retryView is then made unclickable so repeated taps cannot request more codes.
	 */
	private void sendVerifyCode() {
		String account = mode == 1 ? phoneInput.getText().toString() : AccountManager.getInstance().getAccountInfo().account;
		RequestManager.getInstance().sendSmsCode(new SendSMSData(account), new ChangePwdNullListener(this));
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new ChangePwdCountDownTimer(this);
		countDownTimer.start();
		retryView.setClickable(false);
	}

	private Uri smsInboxUri = Uri.parse("content://sms/inbox");

	/**
	 * The code, password and, in mode 1, phone inputs share this instance.
	 */
	TextWatcher textWatcher = new ChangePwdTextWatcher(this);

	/**
	 * what 1 closes the loading popup and shows a confirm popup with the relogin action; its
	 * dismiss listener handles what follows. what 2 shows the server text from ErrorMessages, or a
	 * fixed failure text when that is empty. Other values are ignored.
	 */
	@Override
	public void onMessage(Message message) {
		switch (message.what) {
		case 1:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			popupDialog = new SingleConfirmPopup(this, null, getString(R.string.change_pwd_popup_hint), getString(R.string.relogin));
			popupDialog.setOnDismissListener(new ChangePwdDismissListener(this));
			popupDialog.show();
			break;
		case 2:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			String msg = ErrorMessages.getMessage(message);
			if (Util.isEmpty(msg)) {
				msg = getString(R.string.toast_change_pwd_fail);
			}
			ToastUtils.showToastText(this, msg, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * Only the newest inbox message from the last minute is checked, and it must contain the fixed
	 * marker text. The regex needs a non-digit on each side of exactly six digits, so "code
	 * 123456." yields "123456" through substring(1, 7). A code at the very start or end of the
	 * body, or a seven-digit run, does not match.
	 */
	final void readVerifyCodeFromSms() {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body", "address", "person" };
		// 60 * 1000L is one minute in milliseconds; the long literal keeps the arithmetic in long.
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
							// Posted through handler so the text is applied on the handler's
							// thread rather than inside the query.
							handler.post(new ChangePwdSetTextTask(this, code));
						}
					}
				}
			}
			cur.close();
		}
	}

	private ChangePwdSmsObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "ChangePwdActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);

		registerSmsObserver();
		// Must be read before initViews, which configures the phone row from it.
		mode = getIntent().getIntExtra("intent.changepwd.mode", 1);

		initTitle();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterSmsObserver();
		verifyInput.removeTextChangedListener(textWatcher);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Shows the shared popup in its loading state with no delay; onMessage dismisses it.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showLoading(getString(R.string.change_pwd_hint));
		loadingDialog.show(Gravity.CENTER);
	}

	private void showSuccessPopup() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showMessage(getResources().getString(R.string.register_check_account_msg_hint), R.drawable.icon_popup_success);
		loadingDialog.showDelayed(Gravity.CENTER, 2000);
	}

	/**
	 * In mode 1 an empty phone field always disables the button. Otherwise the button needs both a
	 * code and a password. In mode 2, code "123456" with password "a" enables it, and real
	 * validation is left to submit.
	 */
	final void updateSubmitState() {
		if (mode == 1 && phoneInput.getText().length() == 0) {
			submitButton.setEnabled(false);
		} else if (verifyInput.getText().length() > 0 && newPasswordInput.getText().length() > 0) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}
}
