/*
 * Receives the doctor reminder fetched for the personal record screen and publishes it. The
 * response time goes to a static field on HeartBeatManager, and the whole reminder goes to the
 * account manager.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.HeartBeatManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorReminder;

class ReminderListener implements ResponseListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for ReminderListener.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    ReminderListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onError(int errCode, String errMessage) {
    }

    /**
     * <p>handleReminder.</p>
     *
     * @param reminder a {@link DoctorReminder} object.
     */
    public void handleReminder(DoctorReminder reminder) {
        // A null reminder, including a null success payload, changes nothing; errors are ignored
        // entirely.
        if (reminder != null) {
            HeartBeatManager.reminderResponseTime = reminder.response_time;
            AccountManager.getInstance().setReminder(reminder);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onSuccess(Object data) {
        // The success payload is cast to DoctorReminder, so a payload of any other type would
        // throw here.
        handleReminder((DoctorReminder) data);
    }

}
