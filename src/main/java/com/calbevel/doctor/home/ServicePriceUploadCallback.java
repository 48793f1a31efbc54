/*
 * Finishes a price upload started by ServicePriceFragment.uploadPrice, and both outcomes call
 * triggerHostCenter. An error also calls triggerHostRight and returns nothing. Success stores the
 * new price in AccountManager under the service id and returns it to the calling activity.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.ServicePricesResult;

class ServicePriceUploadCallback implements ResponseListener {
    final ServicePricesResult.Record newItem;
    final ServicePriceFragment owner;

    ServicePriceUploadCallback(ServicePriceFragment owner, ServicePricesResult.Record record) {
        this.owner = owner;
        this.newItem = record;
    }

    @Override
    public void onError(int code, String reason) {
        this.owner.triggerHostCenter();
        this.owner.triggerHostRight();
    }

    @Override
    public void onSuccess(Object result) {
        onUploaded((Void) result);
    }

    public void onUploaded(Void data) {
        this.owner.triggerHostCenter();
        AccountManager.getInstance().setConsultPrice(this.owner.serviceId, this.newItem.price);
        this.owner.returnResult();
    }
}
