/*
 * Sets the visit state of a group with group_type 3 in the manager's groupItems, creating a
 * minimal type-3 item when the group is unknown. After any change it notifies listeners and saves
 * a copy of the whole map on a new thread.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;
import com.calbevel.doctor.util.Util;

import java.util.HashMap;

class UpdateVisitStateTask implements Runnable
{
    final GroupInfoManager manager;
    final String groupId;
    final boolean visiting;
    final String patientUid;
    
    UpdateVisitStateTask(GroupInfoManager manager, String groupId, boolean visiting, String patientUid)
    {
        this.manager = manager;
        this.groupId = groupId;
        this.visiting = visiting;
        this.patientUid = patientUid;
    }

    @Override
    public void run() {
        if(Util.isEmpty(groupId)) {
            return;
        }
        
        GroupDataItem item = (GroupDataItem) manager.groupItems.get(groupId);
        // An existing group of another type is left untouched. An unknown group gets a new item
        // holding only the id, type 3, the visit state and the patient uid.
        if(item == null || item.group_type != 3) {
            if(item == null) {
                GroupDataItem newItem = new GroupDataItem();
                newItem.easemob_group_id = groupId;
                newItem.group_type = 3;
                // visiting maps to visit_state 1 and not visiting to 2; for example,
                // visiting=false stores 2.
                newItem.visit_state = visiting ? 1 : 2;
                newItem.patient_uid = patientUid;
                manager.groupItems.put(newItem.easemob_group_id, newItem);
                manager.notifyListeners();
                // The map is copied before the save thread starts, so the save sees a fixed set of
                // entries; the item objects themselves are shared.
                HashMap cloneMap = new HashMap(manager.groupItems);
                Thread thread = new Thread(new NewVisitStateSaveTask(this, cloneMap));
                thread.start();
            }
            return;
        }
        
        int visitState = visiting ? 1 : 2;
        // An unchanged state causes no notification and no save.
        if (item.visit_state != visitState) {
            item.visit_state = visitState;
            manager.notifyListeners();
            HashMap cloneMap = new HashMap(manager.groupItems);
            Thread thread = new Thread(new VisitStateSaveTask(this, cloneMap));
            thread.start();
        }
    }
    
}
