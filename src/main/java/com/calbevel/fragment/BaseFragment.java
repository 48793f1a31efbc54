/*
 * Passes page-control requests to the host activity, but only when the host is a BaseActivity.
 * Otherwise the request is ignored. It also turns onResume and onPause into the onPageStart and
 * onPageEnd hooks that subclasses override.
 */
package com.calbevel.fragment;

import android.support.v4.app.Fragment;

import com.calbevel.activity.BaseActivity;

public class BaseFragment extends Fragment {
    /**
     * Name for the current page. LoadListFragment sets it in onCreateView, and TrackedFragment
     * reports it to analytics.
     */
    protected String pageName;

    public BaseFragment() {
    }

    /**
     * Shows the host's loading state for resId. When the fragment is detached, getActivity()
     * returns null, which fails instanceof, so nothing happens.
     */
    public void setHostTitleRes(int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showLoading(resId);
        }
    }

    /**
     * Calls the host's showError with resId.
     */
    public void setHostMenuRes(int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showError(resId);
        }
    }

    public void setHostTitle(String title) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showError(title);
        }
    }

    /**
     * Calls the host's showToast with resId.
     */
    public void setHostRightRes(int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showToast(resId);
        }
    }

    public void onPageStart() {
    }

    public void onPageEnd() {
    }

    public void triggerHostLeft() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showLoadingDefault();
        }
    }

    public void triggerHostCenter() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).dismissLoading();
        }
    }

    public void triggerHostRight() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showLoadFailed();
        }
    }

    /**
     * Finishes the host only while the fragment is attached.
     */
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The hook runs after the platform pause has completed.
        onPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hook runs after super.onResume, so subclasses start the page on a resumed fragment.
        onPageStart();
    }
}
