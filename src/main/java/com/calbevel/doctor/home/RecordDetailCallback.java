/*
 * Handles the record-detail reply for DoctorRecordFragment. An error or a null record goes to
 * onLoadError. A record with an id is stored and followed by a course request answered through the
 * fragment's recordCallback. A record without an id is stored and shown as having no related
 * record.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.request.BaseGetRequest;
import com.calbevel.net.request.GetDoctorRecordCoursesRequest;
import com.calbevel.net.result.DoctorRecordResult;

class RecordDetailCallback implements ResponseListener {
    final DoctorRecordFragment fragment;

    RecordDetailCallback(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.fragment.onLoadError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        onRecordResult((DoctorRecordResult) result);
    }

    public void onRecordResult(DoctorRecordResult record) {
        if (record != null && record.record_id != null) {
            this.fragment.record = record;
            GetDoctorRecordCoursesRequest request = new GetDoctorRecordCoursesRequest();
            // The query is built with a size of 10, and record_id is set on it afterwards so the
            // courses belong to this record.
            request.query = new BaseGetRequest.Query(0L, "", 10, 0);
            BaseGetRequest.Query query = request.query;
            query.record_id = record.record_id;
            this.fragment.forwardRequest(request, this.fragment.recordCallback);
        } else if (record != null) {
            this.fragment.record = record;
            // Without a record id no courses are requested, so loading ends here and the list is
            // marked as fully loaded.
            this.fragment.loadingView.hide();
            this.fragment.listView.setAllLoaded(true);
            this.fragment.noRelationRecordView.setVisibility(View.VISIBLE);
            this.fragment.applyBottomPadding();
        } else {
            // A null result is reported with code -2 and a parse-failure message.
            this.fragment.onLoadError(-2, "数据解析失败");
        }
    }
}
