/*
 * Second certification step: the user chooses a head image, then the auth data is submitted with
 * that head URL. A picked photo first goes to AvatarEditActivity (request 3), and only a qualified
 * result is shown and kept in customAvatarUri. onSubmit starts an upload task on a background
 * thread in some cases and otherwise sends SendAuthInfo at once. The handler's pending messages
 * are cleared in onDestroy. Back returns to step one carrying the auth image.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.calbevel.activity.AvatarEditActivity;
import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.request.SendAuthInfo;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.popup.SelectorPopupController;

public class CertifySubmitHeadActivity extends BaseNetActivity {

	boolean fromRegister;
	String authUrl;
	String headUrl;
	/**
	 * Set from the editor result. When it is non-empty, onSubmit always goes through the upload
	 * task.
	 */
	String customAvatarUri;
	String savedAuthUrl;
	private ImageView headView;
	private CommonBtn confirmButton;
	private CommonTitle titleBar;
	static Uri photoUri;
	SelectorPopupController photoMenu;
	/**
	 * Its callbacks and messages are all removed in onDestroy, so none run after the activity is
	 * gone.
	 */
	Handler handler = new CertifySubmitHeadHandler(this);

	public static void start4(Context ctx, String authUrl, boolean fromRegister) {
		Intent intent = new Intent(ctx, CertifySubmitHeadActivity.class);
		intent.putExtra("certify.auth.url", authUrl);
		intent.putExtra("certify.from.register", fromRegister);
		ctx.startActivity(intent);
	}

	private void showPhotoMenu() {
		if (photoMenu == null) {
			photoMenu = new SelectorPopupController(this);
		}

		photoMenu.setItems(getResources().getStringArray(R.array.selector_take_photo), new CertifySubmitHeadPickerListener(this));
		photoMenu.show(Gravity.BOTTOM);
	}

	/**
	 * Sends savedAuthUrl rather than authUrl, together with headUrl, and CertifySubmitHeadCallback
	 * gets the reply.
	 */
	final void submitAuthInfo() {
		SendAuthInfo request = new SendAuthInfo();
		request.query = new SendAuthInfo.Query();
		((SendAuthInfo.Query) request.query).auth_url = savedAuthUrl;
		((SendAuthInfo.Query) request.query).head_url = headUrl;
		sendRequest(request, new CertifySubmitHeadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
				case 2: {
					// The same fallback as step one: the result's Uri, else the static photoUri.
					Uri photoInput = data != null && data.getData() != null ? data.getData() : photoUri;
					if (photoInput != null) {
						Intent photoIntent = new Intent(this, AvatarEditActivity.class);
						photoIntent.putExtra("custom.avatar.uri", photoInput);
						// The picked image goes to the avatar editor, whose result comes back as
						// request code 3.
						startActivityForResult(photoIntent, 3);
					}
				}
					break;
				case 3: {
					// A missing avatar.qualified extra counts as qualified, and an unqualified
					// result leaves the view and button unchanged.
					boolean qualified = data.getBooleanExtra("avatar.qualified", true);
					if (qualified) {
						customAvatarUri = data.getStringExtra("custom.avatar.uri");
						try {
							ImageLoader2.getInstance().displayImageWithPlaceholder(headView, customAvatarUri, AppConfig.largeSize, R.drawable.login_defined_button);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Confirm follows the returned uri: enabled only when it is non-empty.
						if (!Util.isEmpty(customAvatarUri)) {
							confirmButton.setEnabled(true);
						} else {
							confirmButton.setEnabled(false);
						}
					}
				}
					break;
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Returns to the first step with authUrl, or savedAuthUrl when authUrl is null, so the
		// chosen auth image is kept, and with the registration flag.
		CertifySubmitActivity.startWithAuthUrl(this, authUrl != null ? authUrl : savedAuthUrl, fromRegister);
		finish();
		overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certify_submit_head);

		Intent intent = getIntent();
		if (intent != null) {
			fromRegister = intent.getBooleanExtra("certify.from.register", false);
			authUrl = intent.getStringExtra("certify.auth.url");
		}

		titleBar = (CommonTitle) findViewById(R.id.certify_submit_title);
		titleBar.setLeftClickListener(new CertifySubmitHeadBackListener(this));

		headView = (ImageView) findViewById(R.id.certify_submit_head_icon);
		// Starts from the account's current head image, so an account that already has one can
		// submit without picking.
		headUrl = AccountManager.getInstance().getAccountInfo().head;
		try {
			ImageLoader2.getInstance().displayImageWithPlaceholder(headView, headUrl, AppConfig.largeSize, R.drawable.login_defined_button);
		} catch (Exception e) {
			e.printStackTrace();
		}
		confirmButton = (CommonBtn) findViewById(R.id.certify_submit_confirm);
		if (!Util.isEmpty(headUrl)) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	public void onPicture(View v) {
		showPhotoMenu();
	}

	public void onSubmit(View v) {
		showLoading(getString(R.string.committing));
		// The upload task runs when savedAuthUrl or headUrl is empty or a custom avatar was
		// picked. For example, with both URLs set and no custom avatar, submitAuthInfo is called
		// directly.
		if (Util.isEmpty(savedAuthUrl) || Util.isEmpty(headUrl) || !Util.isEmpty(customAvatarUri)) {
			new Thread(new CertifySubmitHeadUploadTask(this)).start();
		} else {
			submitAuthInfo();
		}
	}
}
