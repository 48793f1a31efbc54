/*
 * Confirm callback for closing a visit. On confirm it shows a loading message and sends a
 * stop-visit request for the patient and chat group; cancel does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.ChangeVisitData;
import com.calbevel.widget.popup.ConfirmCallback;

class VisitCloseListener implements ConfirmCallback {

    final PersonalRecordActivity activity;

    /**
     * <p>
     * Constructor for VisitCloseListener.
     * </p>
     * 
     * @param activity
     *            a {@link PersonalRecordActivity} object.
     */
    VisitCloseListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onConfirm() {
        // Setting casesLoaded first makes the next dialog dismiss skip hiding the more menu, as
        // ActivityDismissListener checks it.
        activity.casesLoaded = true;
        activity.showLoading(activity.getString(R.string.remote_close_visit));
        ChangeVisitData visitData = new ChangeVisitData();
        visitData.to_uid = activity.patientUid;
        // The group id is resolved from the chat group id through the group info manager.
        visitData.group_id = GroupInfoManager.getInstance().getGroupIdIfNamed(activity.easemobGroupId);
        RequestManager.getInstance().stopVisit(visitData, new VisitCloseResponseListener(this));
    }

    /** {@inheritDoc} */
    @Override
    public void onCancel() {
    }

}
