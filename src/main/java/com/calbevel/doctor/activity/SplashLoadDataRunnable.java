/*
 * Loads chat groups and conversations from the Easemob SDK, then optionally reloads account info
 * and flushes its queue, then loads group info. It sends message 1 once every step finishes, or 2
 * if any step throws.
 */
package com.calbevel.doctor.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.GroupInfoManager;

class SplashLoadDataRunnable implements Runnable {
    
    final SplashActivity activity;
    
    final boolean reload;
    
    
    SplashLoadDataRunnable(SplashActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }
    
    
    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
            // Account info is reloaded only when reload is set; its queue is flushed right after,
            // before group info loads.
            if (reload) {
                AccountManager.getInstance().loadAccountInfo();
                AccountManager.getInstance().flushQueue();
            }
            GroupInfoManager.getInstance().loadHxGroups();
            activity.handler.sendEmptyMessage(1);
        }
        catch (Exception e) {
            // Any exception skips the remaining steps; steps already done are not undone.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
