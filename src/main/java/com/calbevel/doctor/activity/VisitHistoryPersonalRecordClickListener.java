/*
 * Clicking opens PersonalRecordActivity in mode 1, passing the activity's session id under the
 * Easemob group id extra, so the record screen gets the group to show.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class VisitHistoryPersonalRecordClickListener implements View.OnClickListener {
    
    final VisitHistoryChatActivity activity;
    
    
    VisitHistoryPersonalRecordClickListener(VisitHistoryChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalRecordActivity.class);
        intent.putExtra("intent.personal.record.mode", 1);
        intent.putExtra("intent.personal.record.easemob.group.id", activity.sessionId);
        activity.startActivity(intent);
    }
    
}
