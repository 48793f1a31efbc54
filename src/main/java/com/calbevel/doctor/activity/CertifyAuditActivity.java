/*
 * Shows a screen for a certification that is waiting for review. The registration flag from the
 * Intent decides whether confirming goes on to HomeActivity or only closes.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.widget.CommonTitle;

public class CertifyAuditActivity extends BaseNetActivity {
	String tag;

	/**
	 * false unless the Intent says this screen came from registration.
	 */
	public boolean fromRegister = false;

	public static void start(Context ctx, boolean fromRegister) {
		Intent intent = new Intent(ctx, CertifyAuditActivity.class);
		intent.putExtra("certify.from.register", fromRegister);
		ctx.startActivity(intent);
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			fromRegister = intent.getBooleanExtra("certify.from.register", false);
		}
	}

	private void initTitle() {
		CommonTitle titleBar = (CommonTitle) findViewById(R.id.certify_audit_title);
		titleBar.setCenterText(R.string.certify_audit_title);
	}

	private void initState() {

	}

	/**
	 * Either way the activity finishes, but coming from registration it first opens HomeActivity.
	 * The exit plays the top-down animation.
	 */
	public void onConfirm(View v) {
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
		tag = "CertifyAuditActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certify_audit);
		readIntent();
		initTitle();
		initState();
	}
}
