/*
 * Merges a list of GroupDataItem objects into the manager's groupItems by easemob id and removes
 * each merged id from failedGroupIds. Listeners are notified once, after the whole list.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;

import java.util.Iterator;
import java.util.List;

class GroupListApplyTask implements Runnable
{
    final GroupInfoManager manager;
    final List groups;
    
    GroupListApplyTask(GroupInfoManager manager, List groups)
    {
        this.manager = manager;
        this.groups = groups;
    }
    
    @Override
    public void run()
    {
        Iterator iter = groups.iterator();
        GroupDataItem groupItem;
        while(iter.hasNext()) {
            groupItem = (GroupDataItem)iter.next();
            // Null items and items without an easemob id are skipped, because the id is the map
            // key.
            if(groupItem != null && groupItem.easemob_group_id != null) {
                manager.groupItems.put(groupItem.easemob_group_id, groupItem);
                manager.failedGroupIds.remove(groupItem.easemob_group_id);
            }
        }
        
        manager.notifyListeners();
    }
}
