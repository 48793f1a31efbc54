/*
 * Validates the withdrawal amount typed on the amount screen and, when it passes, opens the card
 * screen with the amount as a double extra. The checks run in order: empty input, more than two
 * decimal places, and then the range from minAmount to withdrawLimit.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.util.CardNumberUtils;
import com.calbevel.widget.util.DecimalFormatUtils;

class WithdrawAmountClickListener implements View.OnClickListener {
	final WithdrawAmountActivity activity;

	WithdrawAmountClickListener(WithdrawAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String str = this.activity.amountInput.getText().toString().trim();
		if (CardNumberUtils.isEmpty(str)) {
			ToastUtils.showToastResource(activity.getApplicationContext(), R.string.withdraw_amount_empty, Toast.LENGTH_SHORT).show();
		} else {
			int pos = str.indexOf('.');
			// pos marks the dot, so more than three characters from it means more than two
			// decimals; for example, "12.345" has pos 2 and length 6, and 6 - 2 = 4 fails, while
			// "12.34" gives 3 and passes.
			if (pos != -1 && str.length() - pos > 3) {
				this.activity.showError(this.activity.getString(R.string.withdraw_amount_float));
			} else {
				double number = Double.parseDouble(str);
				if (number < this.activity.minAmount || number > this.activity.withdrawLimit) {
					// When the balance equals the minimum, the hint names only that one amount;
					// otherwise it shows the allowed range from minAmount to withdrawLimit.
					if (this.activity.balance == this.activity.minAmount) {
						this.activity.showError(this.activity.getString(R.string.withdraw_amount_hint_specific, DecimalFormatUtils.formatOptionalDecimals(this.activity.balance)));
					} else {
						this.activity.showError(this.activity.getString(R.string.withdraw_amount_hint, DecimalFormatUtils.formatOptionalDecimals(this.activity.minAmount),
								DecimalFormatUtils.formatOptionalDecimals(this.activity.withdrawLimit)));
					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("intent.withdraw.amount.amount", number);
					intent.setClass(this.activity, WithdrawCardActivity.class);
					this.activity.startActivity(intent);
				}
			}
		}
	}
}
