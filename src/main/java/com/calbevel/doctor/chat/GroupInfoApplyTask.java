/*
 * Converts a server GroupInfo response into a fresh GroupDataItem. Stores it in the manager's
 * groupItems under the response's easemob_group_id, removes that id from failedGroupIds and
 * notifies listeners.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupInfoData;
import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;

class GroupInfoApplyTask implements Runnable
{
    final GroupInfoManager manager;
    final GetGroupInfoData.GroupInfo info;
    final String groupId;
    
    GroupInfoApplyTask(GroupInfoManager manager, GetGroupInfoData.GroupInfo info, String groupId)
    {
        this.manager = manager;
        this.info = info;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        GroupDataItem item = new GroupDataItem();
        item.easemob_group_id = info.easemob_group_id;
        item.group_name = info.group_name;
        item.group_head = info.group_head;
        item.group_type = info.group_type;
        item.visit_state = info.visit_state;
        item.group_desp = info.group_desp;
        // group_id comes from the constructor argument, not from the response.
        item.group_id = groupId;
        item.group_members = info.member_num;
        // Without a patient object, the patient uid, age and type keep GroupDataItem's defaults.
        if(info.patient != null) {
            item.patient_uid = info.patient.uid;
            item.patient_age = info.patient.age;
            item.patient_type = info.patient.patient_type;
        }
        
        // 小组服务信息
        item.consult_state = info.consult_state;
        item.consult_order_id = info.consult_order_id;
        item.consult_start_time = info.consult_start_time;
        item.consult_end_time = info.consult_end_time;
        item.consult_condition_desp = info.consult_condition_desp;
        
        // The new item replaces any prior entry for the id entirely, so values the response lacks
        // are not carried over from the old item.
        manager.groupItems.put(item.easemob_group_id, item);
        manager.failedGroupIds.remove(item.easemob_group_id);
        manager.notifyListeners();
    }
}
