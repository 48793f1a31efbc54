/*
 * Sets the consult state of a group with group_type 4 in the manager's groupItems, creating a
 * minimal type-4 item when the group is unknown. After any change it notifies listeners and saves
 * a copy of the whole map on a new thread.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;
import com.calbevel.doctor.util.Util;

import java.util.HashMap;

class UpdateConsultStateTask implements Runnable
{
    final GroupInfoManager manager;
    final String groupId;
    final int consultState;
    final String patientUid;
    
    UpdateConsultStateTask(GroupInfoManager manager, String groupId, int consultState, String patientUid)
    {
        this.manager = manager;
        this.groupId = groupId;
        this.consultState = consultState;
        this.patientUid = patientUid;
    }

    @Override
    public void run() {
        if(Util.isEmpty(groupId)) {
            return;
        }
        
        GroupDataItem item = (GroupDataItem) manager.groupItems.get(groupId);
        // An existing group of another type is left untouched. An unknown group gets a new item
        // holding only the id, type 4, the consult state and the patient uid.
        if(item == null || item.group_type != 4) {
            if(item == null) {
                GroupDataItem newItem = new GroupDataItem();
                newItem.easemob_group_id = groupId;
                newItem.group_type = 4;
                newItem.consult_state = consultState;
                newItem.patient_uid = patientUid;
                manager.groupItems.put(newItem.easemob_group_id, newItem);
                manager.notifyListeners();
                // The map is copied before the save thread starts, so the save sees a fixed set of
                // entries; the item objects themselves are shared.
                HashMap cloneMap = new HashMap(manager.groupItems);
                Thread thread = new Thread(new NewConsultStateSaveTask(this, cloneMap));
                thread.start();
            }
            return;
        }
        
        // An unchanged state causes no notification and no save.
        if (item.consult_state != consultState) {
            item.consult_state = consultState;
            manager.notifyListeners();
            HashMap cloneMap = new HashMap(manager.groupItems);
            Thread thread = new Thread(new ConsultStateSaveTask(this, cloneMap));
            thread.start();
        }
    }
}
