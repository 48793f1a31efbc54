/*
 * Receives the reply to the first course request of a DoctorRecordFragment and returns it to that
 * fragment. The untyped success result is cast to DoctorRecordCoursesResult, and errors go to
 * onLoadError.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorRecordCoursesResult;

/**
 * Callback for the first course load. Errors go to the full-page onLoadError path, unlike
 * CoursesUpdateCallback.
 */
class CoursesLoadCallback implements ResponseListener {
    final DoctorRecordFragment fragment;

    CoursesLoadCallback(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.fragment.onLoadError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onCoursesLoaded((DoctorRecordCoursesResult) result);
    }

    /**
     * The fragment stores the result first. The header, the empty view and the bottom padding are
     * refreshed only after that.
     */
    public void onCoursesLoaded(DoctorRecordCoursesResult result) {
        this.fragment.onLoadSuccess(result);
        this.fragment.fillHeaderView();
        this.fragment.fillEmptyView();
        this.fragment.applyBottomPadding();
    }
}
