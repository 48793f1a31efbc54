/*
 * Runs on the chat activity's handler thread and shows the result of a close-visit request.
 * Message 3 means success and 4 means failure with an optional server text in obj.
 */
package com.calbevel.doctor.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.ToastUtils;

class CloseVisitHandler extends Handler {
	
	final ChatActivity activity;
	
	CloseVisitHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // On success the patient's visit group flag is cleared: the patient uid comes from the
        // conversation name, and the visit group is looked up from that uid before leaving the
        // chat.
        case 3:
        	activity.dismissLoading();
            ToastUtils.showToastResource(activity, R.string.toast_stop_visit_success, Toast.LENGTH_SHORT).show();
            String uid = GroupInfoManager.getInstance().getPatientUid(activity.conversation.getUserName());
            GroupInfoManager.getInstance().updateGroupFlag(GroupInfoManager.getInstance().getVisitGroupIdByPatient(uid), false);
            activity.goBack();
        	break;
        case 4:
        	activity.dismissLoading();
        	String msgStr = (String) msg.obj;
        	// An empty or missing server message falls back to the generic close-failed string.
        	if(Util.isEmpty(msgStr)) {
        		msgStr = activity.getString(R.string.close_fail);
        	}
        	ToastUtils.showToastText(activity, msgStr, Toast.LENGTH_SHORT).show();
        	break;
        }
    }
}
