/*
 * Login screen that hashes the password and hands the credentials to LoginHelper along with the
 * activity's handler. Results come back to onMessage as codes 102 to 106. The login button starts
 * disabled and is driven by a text watcher on both inputs. A static failure counter, which grows
 * on each failed reply, sends onLogin to a verification screen once it reaches 3. A successful
 * verification result resets the counter and retries the login. Destroying the screen cancels any
 * login in progress.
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
import com.calbevel.doctor.chat.NetworkMonitor;
import com.calbevel.doctor.startup.LoginHelper;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.Logger;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.PopupStatus;

public class LoginActivity extends BaseRequestActivity {
	/**
	 * Static, so it is shared by every instance of this screen; onCreate and a successful
	 * verification both reset it to 0.
	 */
	private static int loginFailCount = 0;
	
	private LoadingPopup loadingDialog;
	
	EditText userNameInput;
	EditText pwdInput;
	CommonBtn loginButton;
	private String userName;
	private String passwordMd5;
	/**
	 * One watcher instance is attached to both inputs.
	 */
	TextWatcher textWatcher = new LoginTextWatcher(this);
	
	/**
	 * Only updates the popup if it is already showing, so an error that arrives after dismissal
	 * shows nothing.
	 */
	private void showError2(String msg) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.showMessage(msg, R.drawable.icon_popup_error);
		}
	}

	private void initTitle() {
		CommonBackTitle title = (CommonBackTitle)findViewById(R.id.login_title);
		title.setLeftText(R.string.regist);
		title.setLeftClickListener(new LoginRegisterClickListener(this));
		title.setCenterText(R.string.login);
	}

	private void doLogin() {
		// With no network, an error popup is shown and LoginHelper is never called.
		if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
			showNetworkError();
			return;
		}
			showLoading();
			userName = userNameInput.getText().toString();
			// Only the MD5 hash of the password is stored and sent; the plain text stays in the
			// input field.
			passwordMd5 = Util.getMD5(pwdInput.getText().toString());
			LoginHelper.getInstance().login2(handler, userName, passwordMd5);
	}

	private void showLoading() {
		// Assumes initViews has already created loadingDialog.
		loadingDialog.showState(PopupStatus.LOADING);
		loadingDialog.show(Gravity.CENTER);
	}

	private void showLoadingFailed() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.showState(PopupStatus.FAILED);
		}
	}

	private void showNetworkError() {
		loadingDialog.showMessage(getString(R.string.network_isnot_available), R.drawable.icon_popup_error);
		loadingDialog.show(Gravity.CENTER);
	}

	@Override
	public void onMessage(Message msg) {
		switch(msg.what) {
		case 103: // login succeeded
			startActivity(new Intent(this, HomeActivity.class));
			this.finish();
			break;
		case 102: // login failed
			// Codes 102, 104 and 106 all count as failures toward the verification threshold of 3.
			loginFailCount++;
			showLoadingFailed();
			break;
		case 104: // login failed
			loginFailCount++;
			showLoadingFailed();
			break; 
		case 106: // wrong user info
			loginFailCount++;
			showError2(getString(R.string.login_user_info_error));
			break;
		}
		
	}
	
	public void initViews() {
		userNameInput = (EditText)findViewById(R.id.login_user_name);
		pwdInput = (EditText)findViewById(R.id.login_pwd);
		pwdInput.setOnEditorActionListener(new LoginEditorActionListener(this));
		loadingDialog = new LoadingPopup(this);
		loadingDialog.setOutsideTouchable(false);
		
		loginButton = (CommonBtn)findViewById(R.id.login_btn);
		loginButton.setEnabled(false);
		
		userNameInput.addTextChangedListener(textWatcher);
		pwdInput.addTextChangedListener(textWatcher);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the verification started by onLogin; RESULT_OK clears the counter and
		// logs in straight away.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				loginFailCount = 0;
				doLogin();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed; the pending flag is cleared only while the popup is
		// showing.
		if (loadingDialog != null && loadingDialog.isShowing() && LoginHelper.getInstance().getLoginPending()) {
			LoginHelper.getInstance().setLoginPending(false);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "LoginActivity";
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		loginFailCount = 0;
		initTitle();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any login still running and dismisses a visible popup, so neither outlives the
		// activity.
		LoginHelper.getInstance().cancelLogin();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	
	public void onForgetPwd(View v) {
		Intent intent = new Intent(this, ChangePwdActivity.class);
		// Mode 1 is passed to ChangePwdActivity.
		intent.putExtra("intent.changepwd.mode", 1);
		startActivity(intent);
	}

	public void onLogin(View v) {
		Logger.d(pageName, "onLogin");
		// after three failed attempts a verification step is required first
		if (loginFailCount >= 3) {
			startActivityForResult(new Intent(this, BPActivity.class), 1);
		} else {
			doLogin();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
