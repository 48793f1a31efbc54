/*
 * Save button handler for the service price screen; it casts the activity's listFragment to
 * ServicePriceFragment and has it return the result.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.home.ServicePriceFragment;

class PriceSaveClickListener implements View.OnClickListener {

	final EditServicePriceActivity activity;

	PriceSaveClickListener(EditServicePriceActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {
		((ServicePriceFragment) activity.listFragment).returnResult();
	}

}
