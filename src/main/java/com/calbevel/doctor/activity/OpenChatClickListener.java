/*
 * Opens the visit chat for the patient's chat group, but only once a visit has been started; taps
 * before that are ignored.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class OpenChatClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for OpenChatClickListener.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    OpenChatClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        if (activity.visitStarted) {
            Intent chatIntent = new Intent(activity, ChatActivity.class);
            // Passes the chat group id with session type 2 and the from-patient flag, which
            // differs from the consult chat's type 3.
            chatIntent.putExtra("intent.session.frompatient", true);
            chatIntent.putExtra("intent.session.id", activity.easemobGroupId);
            chatIntent.putExtra("intent.session.type", 2);
            activity.startActivity(chatIntent);
        }
    }

}
