/*
 * Routes responses for further pages into the fragment's refresh handlers. Returned items are
 * appended to the list instead of replacing it.
 */
package com.calbevel.fragment;

import com.calbevel.common.adapter.PagedResult;
import com.calbevel.net.ResponseListener;

class FailureCallback implements ResponseListener {
    final CallbackListFragment fragment;

    FailureCallback(CallbackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String desc) {
        fragment.onRefreshError(code, desc);
    }

    @Override
    public void onSuccess(Object data) {
        // Data that is not a PagedResult throws ClassCastException. Null passes the cast, and
        // onRefreshSuccess treats it as an error.
        onPageRefreshed((PagedResult)data);
    }

    public void onPageRefreshed(PagedResult result) {
        fragment.onRefreshSuccess(result);
    }
}
