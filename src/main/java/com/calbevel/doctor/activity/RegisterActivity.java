/*
 * Registration screen that checks a phone-number account and a password locally, then asks the
 * server about the account before requesting an SMS code. onRegist runs checkInput and checks
 * connectivity, then passes the shared handler, the account and the MD5 of the password to
 * LoginHelper.login2. Replies arrive in onMessage by their what code. A 102 reply with HTTP 201
 * leads to sendSms, a what 1 message opens CheckAccountActivity with the account and hashed
 * password, and what 2 reports a send failure. One lazily created LoadingPopup is reused by every
 * popup helper.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.AnalyticsTracker;
import com.calbevel.doctor.chat.NetworkMonitor;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.SendSMSData;
import com.calbevel.doctor.startup.LoginHelper;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.popup.LoadingPopup;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends DoctorBaseActivity {
	/**
	 * Accepts only 11 to 20 ASCII digits, so "12345678901" passes while a 10-digit value or one
	 * starting with "+" fails.
	 */
	private static Pattern phonePattern = Pattern.compile("^[0-9]{11,20}$");
	/**
	 * Printable ASCII from '!' to '~' with no space, 6 to 16 characters long; "abc 123" fails
	 * because of the space.
	 */
	private static Pattern passwordPattern = Pattern
			.compile("^[\\x21-\\x7E]{6,16}$");
	private String account;
	private String password;
	private LoadingPopup loadingDialog;
	EditText userNameEdit;///< 用户名
	EditText passwordEdit;///< 密码
	CommonBtn registerBtn;///< 注册按钮
	/**
	 * Static handle to the live screen; onDestroy clears it only while it still points to this
	 * instance.
	 */
	static RegisterActivity instance;

	/**
	 * One watcher is shared by both input fields, and it is removed from both in onDestroy.
	 */
	TextWatcher textWatcher = new RegisterTextWatcher(this);

	/**
	 * Shows an error text and icon in the shared popup, creating the popup on first use; unlike
	 * the other helpers it goes through showDelayed with 2000 rather than show.
	 */
	private void showPopup(String msg, int resId) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showMessage(msg, resId);
		loadingDialog.showDelayed(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL, 2000);
	}

	/** 加载账号名 */
	private void loadAccountName() {
		Intent intent = getIntent();
		if (intent != null
				&& intent.hasExtra("intent.back.accout.name")) {
			String acc = intent.getStringExtra("intent.back.accout.name");
			userNameEdit.setText(acc);
		}
	}

	/** 初始化标题 */
	private void initTitle() {
		CommonTitle title = (CommonTitle) findViewById(R.id.register_title);
		title.setCenterText(R.string.regist);
	}

	/** 初始化用户输入界面 */
	private void initViews() {
		userNameEdit = (EditText) findViewById(R.id.register_user_name);
		passwordEdit = (EditText) findViewById(R.id.register_pwd);

		passwordEdit.setOnEditorActionListener(new RegisterEditorActionListener(this));
		registerBtn = (CommonBtn) findViewById(R.id.register_btn);
		// Starts disabled, and nothing else in this class enables it, so enabling is left to the
		// watchers and listeners attached here.
		registerBtn.setEnabled(false);
		// Caps typing at 16 characters, which matches the upper bound of passwordPattern.
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				16) });
		userNameEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
	}

	/** 发送短信 */
	private void sendSms() {
		// Reached only from a 102 reply carrying 201, and it uses the account value that
		// checkInput stored.
		RequestManager.getInstance().sendSmsCode(new SendSMSData(account),
				new RegisterResponseListener(this));
	}

	/** 检查账号密码是否合法
	 * @return 合法返回true，非法返回false */
	private boolean checkInput() {
		// Stores account as a side effect, because sendSms and onMessage later read this field and
		// not the text box.
		account = userNameEdit.getText().toString();
		Matcher m = phonePattern.matcher(account);
		if (!m.matches()) {
			// 账号须为11到20位数字
			showPopup(
					getResources().getString(
							R.string.register_check_account_fail_name),
					R.drawable.icon_popup_error);
			return false;
		}

		password = passwordEdit.getText().toString();
		// The length test runs before the pattern, so a short password gets its own message. A
		// password over 16 characters, or one with spaces or non-ASCII characters, falls through
		// to the invalid-password message.
		if (password.length() < 6) {
			showPopup(
					getResources().getString(
							R.string.register_check_account_fail_pwd),
					R.drawable.icon_popup_error);
			return false;
		}

		Matcher mpwd = passwordPattern.matcher(password);
		if (!mpwd.matches()) {
			showPopup(
					getResources().getString(R.string.register_check_account_invalidate_pwd),
					R.drawable.icon_popup_error);
			return false;
		}

		return true;
	}

	/**
	 * Shows the offline error centered right away, through the same popup that the other helpers
	 * reuse.
	 */
	private void showNetworkError() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showMessage(getString(R.string.network_isnot_available),
				R.drawable.icon_popup_error);
		loadingDialog.show(Gravity.CENTER);
	}

	private void showAccountExists() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}
		loadingDialog.showMessage(getString(R.string.register_account_exist),
				R.drawable.icon_popup_error);
		loadingDialog.show(Gravity.CENTER);
	}

	private void showChecking() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingPopup(this);
		}

		loadingDialog.showLoading(getString(R.string.login_checking));
		loadingDialog.show(Gravity.CENTER);
	}

	@Override
	public void onMessage(Message message) {
		switch (message.what) {
		case 2:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			// If the error text from the message is empty, the generic send-failed string is shown
			// instead.
			String error = ErrorMessages.getErrorMessage(message);
			ToastUtils.showToastText(this,
					Util.isEmpty(error) ? getString(R.string.toast_send_msg_failed)
							: error, Toast.LENGTH_SHORT).show();
			break;
		case 102:
			// Only 201 Created counts as a free account; any other status, 200 included, is shown
			// as "account exists".
			if (message.arg1 == HttpURLConnection.HTTP_CREATED) {
				sendSms();
			} else {
				showAccountExists();
			}
			break;

		case 1:
			AnalyticsTracker.getInstance().trackEvent(RegisterActivity.this,
					"RegisterStep1");
			// 跳转检测手机号码界面
			Intent intent = new Intent(RegisterActivity.this,
					CheckAccountActivity.class);
			intent.putExtra("accout.name", account);
			// The password is passed on as its MD5 digest, the same form onRegist sends, so the
			// plain text is not put into the intent.
			intent.putExtra("account.pwd", Util.getMD5(password));
			startActivity(intent);
			finish();
			break;

		case 103:
			Intent homeIntent = new Intent(RegisterActivity.this,
					HomeActivity.class);
			startActivity(homeIntent);
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "RegisterActivity";
		super.onCreate(savedInstanceState);
		// A logged-in user is sent away, but finish only schedules the close, so the setup below
		// still runs.
		if (AccountManager.getInstance().isLoggedIn()) {
			finish();
		}

		instance = this;
		setContentView(R.layout.activity_register);

		initTitle();

		initViews();

		// Must come after initViews, because it writes into userNameEdit.
		loadAccountName();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Prevents the teardown of an older instance from clearing a newer one that is already
		// registered.
		if (instance == this) {
			instance = null;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		userNameEdit.removeTextChangedListener(textWatcher);
		passwordEdit.removeTextChangedListener(textWatcher);
	}

	/** 登录按钮点击监听 */
	public void onLogin(View view) {
		startActivity(new Intent(this, LoginActivity.class));
		overridePendingTransition(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/** 注册按钮点击监听 */
	public void onRegist(View v) {
		if (checkInput()) {
			// Input validation runs first, so an offline user with bad input sees the input error,
			// not the network error.
			if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
				showNetworkError();
			} else {
				showChecking();
				LoginHelper.getInstance().login2(handler, account,
						Util.getMD5(password));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 服务声明点击监听 */
	public void onShowContact(View v) {
		BrowserActivity.openPrivacyTerms(this);
		overridePendingTransition(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
	}
}
