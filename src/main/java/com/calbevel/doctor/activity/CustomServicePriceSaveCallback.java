/*
 * Result callback for saving a custom service price. Both outcomes first dismiss the loading
 * indicator.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.ServicePricesResult;

class CustomServicePriceSaveCallback implements ResponseListener<Void> {
    final CustomServicePriceActivity activity;
    final ServicePricesResult.Record record;

    CustomServicePriceSaveCallback(CustomServicePriceActivity activity, ServicePricesResult.Record record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onError(int errcode, String errmsg) {
        activity.dismissLoading();
        activity.showError(R.string.save_fail);
    }

    @Override
    public void onSuccess(Void result) {
        activity.dismissLoading();
        // The saved price is cached in the account manager for this item before the activity
        // finishes with it.
        AccountManager.getInstance().setConsultPrice(activity.itemId, record.price);
        activity.finishWithPrice();
    }
}
