/*
 * Shows a fixed screen about uploading verification info, and its only setup is a title bar with a
 * back label and centre text.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.widget.CommonBackTitle;

public class VerifyHintActivity extends BaseNetActivity {
	private void initTitle() {
		CommonBackTitle title = (CommonBackTitle) findViewById(R.id.verify_info_title);
		title.setLeftText(R.string.back);
		title.setCenterText(R.string.upload_verified_info);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = VerifyHintActivity.class.getSimpleName();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_info);
		initTitle();
	}
}
