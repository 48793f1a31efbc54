/*
 * Shows one doctor account's profile. The account is found by the uid passed in the launching
 * intent and handed over by AccountManager.takePendingInfo. If no account is found, the activity
 * finishes and onCreate skips all view binding. The Edit action in the title bar is offered only
 * when AccountManager.isUid matches the uid. When a result with request code 1 comes back, the
 * field and resume texts are refreshed from its extras.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.CommonTitle;

public class AccountDetailActivity extends BaseNetActivity {

	/**
	 * Stays 0 when the intent carries no "intent.account.uid" extra.
	 */
	private long accountUid;

	private AccountInfo doctorAccount;

	private ImageView headImage;

	private TextView nameText;

	private TextView titleText;

	private TextView contactText;

	private ImageView vImage;

	TextView fieldText;

	TextView resumeText;

	private String fieldValue;

	private String resumeValue;

	private void loadAccount() {
		Intent intent = getIntent();
		// Without the extra, doctorAccount stays null and the activity finishes below.
		if (intent.hasExtra("intent.account.uid")) {
			accountUid = intent.getLongExtra("intent.account.uid", 0);
			doctorAccount = AccountManager.getInstance().takePendingInfo(accountUid);
		}
		if (doctorAccount == null) {
			// finish() does not stop onCreate from going on, so onCreate checks doctorAccount
			// again itself.
			finish();
		}
	}

	private void initTitle() {
		CommonTitle commonTitle = (CommonTitle) findViewById(R.id.account_detail_title);
		commonTitle.setCenterText(R.string.doc_detail_title);
		commonTitle.setLeftText(R.string.back);
		commonTitle.setLeftIcon(R.drawable.icon_back, 0);
		commonTitle.setLeftClickListener(new AccountDetailFinishListener(this));
		// only the account's own owner may edit it
		if (AccountManager.getInstance().isUid(accountUid)) {
			commonTitle.setRightText(R.string.doc_detail_title_right);
			commonTitle.setRightClickListener(new AccountDetailEditClickListener(this));
		}
	}

	private void bindDoctorInfo() {
		headImage = (ImageView) findViewById(R.id.account_detail_doc_header);
		try {
			// The catch keeps a failed image load from stopping the name, title and other fields
			// from being bound.
			ImageLoader2.getInstance().displayImage(headImage, doctorAccount.head, AppConfig.largeSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		vImage = (ImageView) findViewById(R.id.account_detail_doc_v);
		// Only is_v == 1 shows the badge, and any other value hides it, e.g. 0 or 2 gives GONE.
		if (doctorAccount.doctor_info.is_v == 1) {
			vImage.setVisibility(View.VISIBLE);
		} else {
			vImage.setVisibility(View.GONE);
		}
		nameText = (TextView) findViewById(R.id.account_detail_doc_name);
		nameText.setText(doctorAccount.real_name);
		titleText = (TextView) findViewById(R.id.account_detail_doc_title);
		titleText.setText(doctorAccount.doctor_info.title);
		contactText = (TextView) findViewById(R.id.account_detail_doc_contact);
		// A null hospital or department is joined as the text "null" by Java string concatenation.
		contactText.setText(doctorAccount.doctor_info.hospital + " "
				+ doctorAccount.doctor_info.department);
		fieldText = (TextView) findViewById(R.id.account_detail_doc_field);
		resumeText = (TextView) findViewById(R.id.account_detail_doc_resume);
		fieldText.setText(doctorAccount.doctor_info.field);
		resumeText.setText(doctorAccount.doctor_info.resume);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// request 1: the field and resume were edited
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// Both values are kept in fields and also shown straight away, with no reload of the
			// account.
			fieldValue = data.getStringExtra("intent.doctor.field");
			resumeValue = data.getStringExtra("intent.doctor.resume");
			fieldText.setText(fieldValue);
			resumeText.setText(resumeValue);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "AccountDetailActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail);
		loadAccount();
		// Returning here keeps bindDoctorInfo from dereferencing a null doctorAccount after
		// finish() has been called.
		if (doctorAccount == null) {
			return;
		}
		initTitle();
		bindDoctorInfo();
	}

}
