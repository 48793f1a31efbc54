/*
 * Sets the visit history title to the conversation's group name from GroupInfoManager, shortened
 * by Util with limit 8; does nothing when the activity has no title bar.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.util.Util;

class VisitHistoryTitleRunnable implements Runnable {
    
    final VisitHistoryChatActivity activity;
    
    
    VisitHistoryTitleRunnable(VisitHistoryChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (activity.titleBar != null) {
            String groupName = GroupInfoManager.getInstance().getGroupName(activity.conversation.getUserName());
            String shortGroupName = Util.getFormateTruncName(groupName, 8);
            activity.titleBar.setCenterText(shortGroupName);
        }
    }
    
}
