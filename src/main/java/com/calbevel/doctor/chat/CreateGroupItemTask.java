/*
 * Builds a GroupDataItem with group_type 3 from values captured at construction and installs it in
 * the manager's groupItems map, keyed by easemob_group_id. After installing it, the id is removed
 * from failedGroupIds so it no longer counts as a failed lookup, and listeners are notified.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;

class CreateGroupItemTask implements Runnable
{
    final GroupInfoManager manager;
    final String easemobGroupId;
    final String groupName;
    final int visitState;
    final String groupId;
    final String groupHead;
    final int groupMembers;
    final String patientUid;
    final String patientType;
    final int patientAge;
    final int patientSex;
    
    CreateGroupItemTask(GroupInfoManager manager, String easemobGroupId, String groupName, int visitState, String groupId, String groupHead, int groupMembers, String patientUid, String patientType, int patientAge, int patientSex)
    {
        this.manager = manager;
        this.easemobGroupId = easemobGroupId;
        this.groupName = groupName;
        this.visitState = visitState;
        this.groupId = groupId;
        this.groupHead = groupHead;
        this.groupMembers = groupMembers;
        this.patientUid = patientUid;
        this.patientType = patientType;
        this.patientAge = patientAge;
        this.patientSex = patientSex;
    }

    @Override
    public void run()
    {
        GroupDataItem groupItem = new GroupDataItem();
        groupItem.easemob_group_id = easemobGroupId;
        groupItem.group_name = groupName;
        // The type is fixed at 3, which is the type UpdateVisitStateTask expects for groups that
        // carry a visit_state.
        groupItem.group_type = 3;
        groupItem.visit_state = visitState;
        groupItem.group_id = groupId;
        groupItem.group_head = groupHead;
        groupItem.group_members = groupMembers;
        groupItem.patient_uid = patientUid;
        groupItem.patient_type = patientType;
        groupItem.patient_age = patientAge;
        groupItem.patient_sex = patientSex;
        // Any existing entry under the same easemob id is replaced wholesale, not merged, so
        // fields that are not set here, such as the consult fields, are lost.
        manager.groupItems.put(groupItem.easemob_group_id, groupItem);
        manager.failedGroupIds.remove(groupItem.easemob_group_id);
        manager.notifyListeners();
    }
	
}
