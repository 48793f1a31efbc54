/*
 * Runnable that saves a snapshot of the group map through the parent UpdateVisitStateTask's
 * manager after a visit state changes.
 */
package com.calbevel.doctor.chat;

import java.util.HashMap;

class VisitStateSaveTask implements Runnable
{
    final UpdateVisitStateTask parent;
    final HashMap groups;
    
    VisitStateSaveTask(UpdateVisitStateTask parent, HashMap groups)
    {
        this.parent = parent;
        this.groups = groups;
    }
    
    @Override
    public void run() {
        parent.manager.saveGroupMap(groups);
    }
}
