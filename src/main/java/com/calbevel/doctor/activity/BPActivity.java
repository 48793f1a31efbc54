/*
 * Shows an image and a text field from BpCaptchaHelper and compares what the user types with the
 * helper's expected text. On a match the screen finishes with RESULT_OK. On a mismatch it shows an
 * error popup and swaps in a new image and expected value. refreshBp keeps the displayed bitmap
 * and expectedBp paired by reading both together.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.image.Logger;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.PopupStatus;
import com.calbevel.widget.util.BpCaptchaHelper;

public class BPActivity extends BaseNetActivity {
	private ImageView bpImage;
	private EditText bpInput;
	private LoadingPopup errorDialog;

	/**
	 * Expected answer for the image currently shown, replaced on every refresh.
	 */
	private String expectedBp;

	private void initTitle() {
		CommonBackTitle title = (CommonBackTitle) findViewById(R.id.bp_title);
		title.setLeftText(R.string.regist);
		title.setLeftClickListener(new BPFinishClickListener(this));
		title.setCenterText(R.string.login);
	}
	
	private void initViews() {
		bpImage = (ImageView) findViewById(R.id.bp_image);
		bpInput = (EditText) findViewById(R.id.bp_input);
		refreshBp();
	}

	private void refreshBp() {
		bpImage.setImageBitmap(BpCaptchaHelper.getInstance().getBitmap());
		expectedBp = BpCaptchaHelper.getInstance().getExpectedBp();
	}

	private void showError() {
		if (errorDialog == null) {
			errorDialog = new LoadingPopup(this);
		}
		// The error popup is created once and reused on every failed attempt.
		errorDialog.showState(PopupStatus.BPERROR);
		errorDialog.show(Gravity.CENTER);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "BPActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bp);
		initTitle();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onSubmit(View v) {
		Logger.log(pageName, "onSubmit");
		// The input is lowercased and trimmed, so " AbC " is compared as "abc". A mixed-case
		// expected value can therefore never match.
		String bpText = bpInput.getText().toString().toLowerCase().trim();
		if (expectedBp != null && expectedBp.equals(bpText)) {
			setResult(RESULT_OK);
			finish();
		} else {
			// After a failure the old image is replaced, so the same answer cannot be submitted
			// twice against it.
			showError();
			refreshBp();
		}
	}

	public void onChangeBP(View v) {
		refreshBp();
	}
}
