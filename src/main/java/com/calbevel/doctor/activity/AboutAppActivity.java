/*
 * Shows the app's "about" screen. onCreate inflates the layout, then fills in the title bar, the
 * version text taken from UpgradeHelper, and a clickable terms-and-privacy line. The lifecycle
 * overrides below only pass through to the base class.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.startup.UpgradeHelper;
import com.calbevel.widget.CommonBackTitle;

public class AboutAppActivity extends BaseNetActivity {
	/**
	 * One listener instance is built with this activity and attached to the terms text in
	 * bindVersionAndTerms.
	 */
	private View.OnClickListener termsClickListener = new AboutAppClickListener(this);

	TextView versionText;

	TextView termsPrivacyText;

	private void bindVersionAndTerms() {
		String versionName = UpgradeHelper.getInstance().getVersionName();
		versionText = (TextView) findViewById(R.id.txt_about_version);
		versionText.setText(versionName);

		termsPrivacyText = (TextView) findViewById(R.id.txt_terms_privacy);
		// The text is marked clickable so that taps on it reach termsClickListener.
		termsPrivacyText.setClickable(true);
		termsPrivacyText.setOnClickListener(termsClickListener);
	}

	private void initTitle() {
		CommonBackTitle backTitle = (CommonBackTitle) findViewById(R.id.about_app_title);
		backTitle.setLeftText(R.string.setting);
		backTitle.setCenterText(R.string.about);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// pageName is assigned before super.onCreate, so the value is already set while the base
		// class's onCreate runs.
		pageName = "AboutAppActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);
		// Both helpers look views up with findViewById, so they must run after setContentView.
		initTitle();
		bindVersionAndTerms();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
