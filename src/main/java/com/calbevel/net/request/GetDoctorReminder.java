package com.calbevel.net.request;

import com.calbevel.net.result.DoctorReminder;

/**
 * Reads the unread counters and refresh times. No query fields; only the shared parameters are
 * sent.
 */
public class GetDoctorReminder extends BaseGetRequest<Void> {

    @Override
    public String path() {
        return "api/v1/console/getReminder";
    }

    @Override
    public Class getResultClass() {
        return DoctorReminder.class;
    }
}
