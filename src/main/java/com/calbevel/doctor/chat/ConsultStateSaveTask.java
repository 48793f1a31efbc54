/*
 * Runnable that passes a snapshot of the group map to the owning UpdateConsultStateTask's
 * manager.saveGroupMap, on the thread it is started on.
 */
package com.calbevel.doctor.chat;

import java.util.HashMap;

class ConsultStateSaveTask implements Runnable
{
    final UpdateConsultStateTask parent;
    final HashMap groups;
    
    ConsultStateSaveTask(UpdateConsultStateTask parent, HashMap groups)
    {
        this.parent = parent;
        this.groups = groups;
    }
    
    @Override
    public void run() {
        parent.manager.saveGroupMap(groups);
    }
}
