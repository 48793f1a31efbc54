/*
 * Any click on the attached view opens the wallet cut history screen through its static start
 * helper.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class HistoryTransactionWalletClickListener implements View.OnClickListener {

	final HistoryTransactionActivity activity;
	
	HistoryTransactionWalletClickListener(HistoryTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WalletCutHistoryActivity.start(activity);
	}

}
