package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorRecordCoursesResult;

/**
 * Callback for a course refresh. Failures go to onRefreshError instead of onLoadError, which keeps them
 * apart from the initial-load error path.
 */
class CoursesUpdateCallback implements ResponseListener {
    final DoctorRecordFragment fragment;

    CoursesUpdateCallback(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.fragment.onRefreshError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onCoursesUpdated((DoctorRecordCoursesResult) result);
    }

    public void onCoursesUpdated(DoctorRecordCoursesResult result) {
        this.fragment.onRefreshSuccess(result);
    }
}
