/*
 * Runnable that saves a snapshot of the group map through the parent task's manager after
 * UpdateVisitStateTask creates a new item.
 */
package com.calbevel.doctor.chat;

import java.util.HashMap;

class NewVisitStateSaveTask implements Runnable
{
    final UpdateVisitStateTask parent;
    final HashMap groups;
    
    NewVisitStateSaveTask(UpdateVisitStateTask parent, HashMap groups)
    {
        this.parent = parent;
        this.groups = groups;
    }
    
    @Override
    public void run() {
        parent.manager.saveGroupMap(groups);
    }
    
}
