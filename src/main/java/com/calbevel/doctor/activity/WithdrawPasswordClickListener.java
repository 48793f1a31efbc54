/*
 * Submits the withdrawal request when the confirm button is clicked, showing a loading dialog
 * first and passing the reply to WithdrawPasswordResponseListener.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.ConfirmWithdrawalData;
import com.calbevel.doctor.util.Util;

class WithdrawPasswordClickListener implements View.OnClickListener {
	final WithdrawPasswordActivity activity;

	WithdrawPasswordClickListener(WithdrawPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == this.activity.confirmButton) {
			this.activity.showLoadingDialog();
			ConfirmWithdrawalData withdrawalInfo = new ConfirmWithdrawalData();
			withdrawalInfo.to_uid = AccountManager.getInstance().getUid();
			// The amount is sent in its String.valueOf form; for example, 100.0 becomes "100.0".
			withdrawalInfo.withdrawal_amount = String.valueOf(this.activity.amount);
			withdrawalInfo.real_name = AccountManager.getInstance().getAccountInfo().real_name;
			// The bank code is looked up from the bank name through Preferences, and the name
			// itself is sent as well.
			withdrawalInfo.bank_id = Preferences.getInstance().getBankCode(this.activity.cardBank);
			withdrawalInfo.bank_name = this.activity.cardBank;
			withdrawalInfo.bank_card = this.activity.cardNumber;
			// The typed password is sent as its MD5 digest from Util.getMD5, not as the entered
			// text.
			withdrawalInfo.passwd = Util.getMD5(this.activity.passwordEdit.getText().toString());
			RequestManager.getInstance().confirmWithdrawal(withdrawalInfo, new WithdrawPasswordResponseListener(this));
		}
	}
}
