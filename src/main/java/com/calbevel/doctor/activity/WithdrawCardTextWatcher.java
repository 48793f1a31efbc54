/*
 * Keeps the card number field grouped as the user types and re-checks the form on every change to
 * enable or disable the next button.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbevel.image.Logger;
import com.calbevel.widget.util.CardNumberUtils;

class WithdrawCardTextWatcher implements TextWatcher {
	final WithdrawCardActivity activity;

	WithdrawCardTextWatcher(WithdrawCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		Logger.d(this.activity.tag, "[33]" + s.toString());
		StringBuilder sb = new StringBuilder(s.toString());
		// collapse a doubled trailing space into one
		if (sb.toString().endsWith("  ")) {
			sb.replace(sb.length() - 2, sb.length(), " ");
			s.replace(0, s.length(), sb);
		}
		// Regrouping runs only when the text is not already grouped, and because replacing the
		// Editable calls this watcher again, this check is what stops the rewrite from repeating.
		if (!CardNumberUtils.isGroupedFormat(sb)) {
			CardNumberUtils.groupDigits(sb);
			s.replace(0, s.length(), sb);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Logger.d(this.activity.tag, String.format("[11]s=%s,start=%d,count=%d,after=%d", s, start, count, after));
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.d(this.activity.tag, String.format("[22]s=%s,start=%d,before=%d,count=%d", s, start, before, count));
		// The next button follows isFormValid on each text change.
		this.activity.nextButton.setEnabled(this.activity.isFormValid());
	}
}
