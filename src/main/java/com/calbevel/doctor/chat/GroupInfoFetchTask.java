/*
 * Requests info for one group unless a request for it is already pending. It marks the id in the
 * manager's pendingGroupIds and passes a one-element id set to requestGroupInfo.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupInfoBatchData;

import java.util.HashSet;

class GroupInfoFetchTask implements Runnable
{
    final GroupInfoManager manager;
    final String groupId;
    
    GroupInfoFetchTask(GroupInfoManager manager, String groupId)
    {
        this.manager = manager;
        this.groupId = groupId;
    }
    
    @Override
    public void run() {
        if(manager.pendingGroupIds.contains(groupId)) {
            // has pending request, don't send again
            return;
        }
        
        HashSet tmpSet = new HashSet();
        GetGroupInfoBatchData request = new GetGroupInfoBatchData();
        request.type = 1;
        request.group_id_list = groupId;
        // The id is marked pending before the request goes out, so a second fetch for the same id
        // returns early.
        manager.pendingGroupIds.add(groupId);
        tmpSet.add(groupId);
        manager.requestGroupInfo(request, tmpSet);
    }
    
}
