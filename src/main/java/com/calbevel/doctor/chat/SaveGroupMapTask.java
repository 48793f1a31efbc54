/*
 * Runnable that passes the given group map to the manager's saveGroupMap when run.
 */
package com.calbevel.doctor.chat;

import java.util.HashMap;

class SaveGroupMapTask implements Runnable
{
    final GroupInfoManager manager;
    final HashMap groups;
    
    SaveGroupMapTask(GroupInfoManager manager, HashMap groups)
    {
        this.manager = manager;
        this.groups = groups;
    }

    @Override
    public void run() {
        manager.saveGroupMap(groups);
    }
}
