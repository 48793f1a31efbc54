/*
 * First certification step: the user picks or takes a photo, and its local path is kept in authUrl
 * and shown in photoView. The confirm button is enabled only while there is a path. startByStatus
 * chooses between this screen, the review screen and HomeActivity from the account state. onSubmit
 * hands authUrl and the registration flag to CertifySubmitHeadActivity and finishes. When a
 * returned picture result carries no Uri, the static photoUri is used instead.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.BitmapUtils;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.popup.SelectorPopupController;

public class CertifySubmitActivity extends BaseNetActivity {
	String tag;

	private boolean fromRegister;
	private int screenWidth;

	private String authUrl;
	private ImageView photoView;
	private TextView pictureHint;
	private CommonBtn confirmButton;

	/**
	 * Static, so it is shared by all instances. It is the fallback source for picture results
	 * without data.
	 */
	static Uri photoUri;
	SelectorPopupController photoMenu;

	public static void start(Activity ctx) {
		startByStatus(ctx, false);
	}

	public static void startWithAuthUrl(Activity ctx, String authUrl, boolean fromRegister) {
		Intent intent = new Intent(ctx, CertifySubmitActivity.class);
		intent.putExtra("certify.auth.url", authUrl);
		intent.putExtra("certify.from.register", fromRegister);
		ctx.startActivity(intent);
		ctx.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
	}

	/**
	 * Trace: authenticated and fromRegister goes to HomeActivity. Authenticated without
	 * fromRegister falls through to the pending check. Pending review opens the audit screen. Any
	 * other state opens this screen with the bottom-up animation.
	 */
	public static void startByStatus(Activity ctx, boolean fromRegister) {
		boolean isAuthenticated = AccountManager.getInstance().isAuthenticated();
		if (isAuthenticated && fromRegister) {
			ctx.startActivity(new Intent(ctx, HomeActivity.class));
		} else if (AccountManager.getInstance().isAuthPending()) {
			CertifyAuditActivity.start(ctx, fromRegister);
		} else {
			Intent intent = new Intent(ctx, CertifySubmitActivity.class);
			intent.putExtra("certify.from.register", fromRegister);
			ctx.startActivity(intent);
			ctx.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
		}
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			fromRegister = intent.getBooleanExtra("certify.from.register", false);
			authUrl = intent.getStringExtra("certify.auth.url");
		}
	}

	private void initTitle() {
		CommonTitle titleBar = (CommonTitle) findViewById(R.id.certify_submit_title);
		titleBar.setCenterText(R.string.certify_submit_title);
		titleBar.setRightText(R.string.certify_submit_abandon);
		titleBar.setRightClickListener(new CertifySubmitBackListener(this));
	}

	private void initViews() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The screen width is the target width for loading the auth image.
		screenWidth = metrics.widthPixels;

		photoView = (ImageView) findViewById(R.id.certify_submit_image);
		pictureHint = (TextView) findViewById(R.id.certify_submit_picture_hint);
		confirmButton = (CommonBtn) findViewById(R.id.certify_submit_confirm);
		// An authUrl passed back through startWithAuthUrl is shown again and enables confirm right
		// away.
		if (!Util.isEmpty(authUrl)) {
			try {
				ImageLoader2.getInstance().displayImageWithOptions(photoView, authUrl, screenWidth, 0, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	public void onPicture(View v) {
		showPhotoMenu();
	}

	public void onSubmit(View v) {
		// Finishes so that returning from step two goes through startWithAuthUrl instead of a
		// stale copy.
		CertifySubmitHeadActivity.start4(this, authUrl, fromRegister);
		finish();
	}

	private void showPhotoMenu() {
		if (photoMenu == null) {
			photoMenu = new SelectorPopupController(this);
		}

		// The items and listener are set on every show, even when the popup is reused.
		photoMenu.setItems(getResources().getStringArray(R.array.selector_take_photo), new CertifySubmitPickerListener(this));
		photoMenu.show(Gravity.BOTTOM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 and 2 are the two picture sources. The result's Uri is preferred, and
		// photoUri is the fallback.
		if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {

			Uri photoInput = data != null && data.getData() != null ? data.getData() : photoUri;
			if (photoInput != null) {
				// The content Uri is turned into a file path, which becomes authUrl.
				authUrl = BitmapUtils.getPathFromUri(this, photoInput);
				try {
					ImageLoader2.getInstance().displayImageWithOptions(photoView, authUrl, screenWidth, 0, false);
				} catch (Exception e) {
					e.printStackTrace();
				}

				pictureHint.setText(R.string.certify_submit_modify_photo);

				confirmButton.setEnabled(true);

				// Once the user has a photo, the sample views are hidden.
				findViewById(R.id.certify_submit_approve_photo).setVisibility(View.GONE);
				findViewById(R.id.certify_submit_instance_icon).setVisibility(View.GONE);
			} else {
				// With no source the confirm button is disabled, even if an image was shown
				// before.
				confirmButton.setEnabled(false);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Coming from registration, it opens HomeActivity before closing.
		if (fromRegister) {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else {
			finish();
		}
		overridePendingTransition(0, R.anim.anim_from_top_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tag = "CertifySubmitActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certify_submit);
		readIntent();
		initTitle();
		initViews();
	}

}
