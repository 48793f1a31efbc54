/*
 * Opens the doctor info editor on click, seeding it with the current field and resume texts read
 * from the account detail screen.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class AccountDetailEditClickListener implements View.OnClickListener {

	final AccountDetailActivity activity;

	AccountDetailEditClickListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent edit = new Intent(activity, EditDoctorInfoActivity.class);
		edit.putExtra("intent.doctor.field", activity.fieldText.getText().toString());
		edit.putExtra("intent.doctor.resume", activity.resumeText.getText().toString());
		// Request code 1 lets the account detail screen match the editor's result when it comes
		// back.
		activity.startActivityForResult(edit, 1);
	}
}
