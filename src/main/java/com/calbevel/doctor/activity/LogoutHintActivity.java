/*
 * A hint screen that cannot be left with Back. Confirming it restarts the app at the login screen
 * on a fresh task, with no transition animation.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;

public class LogoutHintActivity extends BaseNetActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "LogoutHintActivity";
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logout_hint);
	}

	@Override
	public void onBackPressed() {
		// back is disabled; the hint has to be confirmed
	}

	public void onConfirm(View v) {
		Intent intent = new Intent(this, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the task, leaving
		// LoginActivity as the only one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_no_anim);
	}
}
