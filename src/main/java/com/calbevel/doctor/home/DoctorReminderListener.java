/*
 * Handles the doctor reminder response. A non-null reminder sets HeartBeatManager's static
 * reminderResponseTime and is stored in the account manager. Errors are ignored, leaving the
 * previous reminder and time as they were.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.HeartBeatManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorReminder;

class DoctorReminderListener implements ResponseListener {
    final InvitePatientFragment fragment;

    DoctorReminderListener(InvitePatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        onReminderReceived((DoctorReminder) data);
    }

    @Override
    public void onError(int errno, String errmsg) {

    }

    public void onReminderReceived(DoctorReminder result) {
        if (result != null) {
            HeartBeatManager.reminderResponseTime = result.response_time;
            AccountManager.getInstance().setReminder(result);
        }
    }
}
