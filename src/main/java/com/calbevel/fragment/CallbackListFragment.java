/*
 * Builds two listeners in the constructor, each bound to this fragment. successCallback routes
 * first-page responses to onLoadSuccess and onLoadError. failureCallback routes next-page
 * responses to onRefreshSuccess and onRefreshError.
 */
package com.calbevel.fragment;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.net.BaseRequest2;
import com.calbevel.net.ResponseListener;

public abstract class CallbackListFragment<T> extends LoadListFragment{
    protected ResponseListener successCallback;
    protected ResponseListener failureCallback;

    public CallbackListFragment() {
        successCallback = new SuccessCallback(this);
        failureCallback = new FailureCallback(this);
    }

    public void forwardRequest(BaseRequest2 request, ResponseListener listener) {
        // The request is dropped without notice when the host is not a BaseNetActivity.
        if (getActivity() instanceof BaseNetActivity) {
            ((BaseNetActivity)getActivity()).sendRequest(request, listener);
        }
    }
}
