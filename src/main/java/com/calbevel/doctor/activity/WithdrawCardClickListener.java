/*
 * Routes clicks on the withdrawal card screen: the bank field opens the bank picker and the tip
 * image shows a tip. The next button collects the holder, bank and card number and opens the
 * password screen with them and the amount.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class WithdrawCardClickListener implements View.OnClickListener {
	final WithdrawCardActivity activity;

	WithdrawCardClickListener(WithdrawCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == this.activity.bankView) {
			this.activity.showBankPicker();
		} else if (v == this.activity.tipImage) {
			this.activity.showTip();
		} else if (v == this.activity.nextButton) {
			this.activity.cardHolder = this.activity.accountNameView.getText().toString();
			this.activity.bankName = this.activity.bankView.getText().toString();
			// Spaces added while grouping the card digits are stripped so only digits go on; for
			// example, "6222 0202" becomes "62220202".
			this.activity.cardNumber = this.activity.idInput.getText().toString().replaceAll(" ", "");
			Intent intent = new Intent();
			intent.putExtra("intent.withdraw.amount.amount", this.activity.amount);
			intent.putExtra("intent.withdraw.card.name", this.activity.cardHolder);
			intent.putExtra("intent.withdraw.card.bank", this.activity.bankName);
			intent.putExtra("intent.withdraw.card.id", this.activity.cardNumber);
			intent.setClass(this.activity, WithdrawPasswordActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
