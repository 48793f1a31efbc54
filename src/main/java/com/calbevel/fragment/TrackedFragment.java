/*
 * Reports page start and end to MobclickAgent under pageName. It also forwards requests to the
 * host, dropping them when the host is not a BaseNetActivity.
 */
package com.calbevel.fragment;

import com.umeng.analytics.MobclickAgent;
import com.calbevel.activity.BaseNetActivity;
import com.calbevel.net.BaseRequest2;
import com.calbevel.net.ResponseListener;

public class TrackedFragment extends BaseFragment{
    public TrackedFragment() {

    }

    public void forwardRequest(BaseRequest2 request, ResponseListener listener) {
        if (getActivity() instanceof BaseNetActivity) {
            ((BaseNetActivity)getActivity()).sendRequest(request, listener);
        }
    }

    @Override
    public void onPageStart() {
        // Replaces BaseFragment's empty hook. BaseFragment calls this from onResume, and calls
        // onPageEnd from onPause.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd() {
        MobclickAgent.onPageEnd(pageName);
    }



}
