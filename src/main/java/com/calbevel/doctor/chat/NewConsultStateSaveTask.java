/*
 * Runnable that saves a snapshot of the group map through the parent task's manager after
 * UpdateConsultStateTask creates a new item.
 */
package com.calbevel.doctor.chat;

import java.util.HashMap;

class NewConsultStateSaveTask implements Runnable
{
    final UpdateConsultStateTask parent;
    final HashMap groups;
    
    NewConsultStateSaveTask(UpdateConsultStateTask parent, HashMap groups)
    {
        this.parent = parent;
        this.groups = groups;
    }

    @Override
    public void run() {
        parent.manager.saveGroupMap(groups);
    }
}
