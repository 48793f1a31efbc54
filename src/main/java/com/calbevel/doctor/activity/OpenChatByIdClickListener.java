/*
 * Opens the consultation chat for the group found by the patient's uid. This happens only while
 * the group info manager reports that consultation as active; otherwise the click does nothing.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.chat.GroupInfoManager;

class OpenChatByIdClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for OpenChatByIdClickListener.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    OpenChatByIdClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        if (GroupInfoManager.getInstance().isConsultActive(activity.groupIdByUid)) {
            Intent chatIntent = new Intent(activity, ChatActivity.class);
            // The extras are the from-patient flag, the group id and session type 3, where
            // OpenChatClickListener uses type 2.
            chatIntent.putExtra("intent.session.frompatient", true);
            chatIntent.putExtra("intent.session.id", activity.groupIdByUid);
            chatIntent.putExtra("intent.session.type", 3);
            activity.startActivity(chatIntent);
        }
    }

}
