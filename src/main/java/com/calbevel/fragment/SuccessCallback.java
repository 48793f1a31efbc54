/*
 * Routes first-page responses into the fragment's load handlers, so returned items replace
 * whatever the adapter held.
 */
package com.calbevel.fragment;

import com.calbevel.common.adapter.PagedResult;
import com.calbevel.net.ResponseListener;

class SuccessCallback implements ResponseListener {
    final CallbackListFragment fragment;

    SuccessCallback(CallbackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String desc) {
        fragment.onLoadError(code, desc);
    }

    @Override
    public void onSuccess(Object data) {
        // Data that is not a PagedResult throws ClassCastException. Null passes the cast, and
        // onLoadSuccess shows the error state.
        onPageLoaded((PagedResult)data);
    }

    public void onPageLoaded(PagedResult result) {
        fragment.onLoadSuccess(result);
    }
}
