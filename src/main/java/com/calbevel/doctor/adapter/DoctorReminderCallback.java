/*
 * Network response handler for a doctor reminder request. On success it stores the reminder's
 * response_time in HeartBeatManager's static field and passes the reminder to AccountManager.
 * Errors and null results leave both unchanged.
 */
package com.calbevel.doctor.adapter;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.HeartBeatManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorReminder;

class DoctorReminderCallback implements ResponseListener {

    final ConsultApplyAdapter owner;

    DoctorReminderCallback(ConsultApplyAdapter owner_) {
        owner = owner_;
    }

    /**
     * Errors are ignored, so the previous reminder state stays in place.
     */
    @Override
    public void onError(int errNo, String errMsg) {
    }

    @Override
    public void onSuccess(Object res) {
        // The result is assumed to be a DoctorReminder; any other type fails at this cast.
        DoctorReminder reminder = (DoctorReminder) res;
        handleReminder(reminder);
    }


    public void handleReminder(DoctorReminder reminder) {
        // A null reminder is skipped so that neither HeartBeatManager nor AccountManager is given
        // empty data.
        if (reminder != null) {
            HeartBeatManager.reminderResponseTime = reminder.response_time;
            AccountManager.getInstance().setReminder(reminder);
        }
    }
}
