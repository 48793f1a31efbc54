/*
 * Shows ServicePriceFragment in the base list screen under the service-price title, and gives the
 * title bar's left button a PriceSaveClickListener bound to this activity.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;

import com.calbevel.doctor.R;
import com.calbevel.doctor.home.ServicePriceFragment;
import com.calbevel.fragment.LoadListFragment;
import com.calbevel.activity.BaseListActivity;

public class EditServicePriceActivity extends BaseListActivity {

    @Override
    protected LoadListFragment createListFragment() {
        return new ServicePriceFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.consult_change_service_price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it overrides any left action the base class sets up.
        titleBar.setLeftClickListener(new PriceSaveClickListener(this));
    }
}
