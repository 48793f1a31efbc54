/*
 * Stores a list of user-info items in the cache on the manager's handler. Each item is keyed by
 * its uid and removed from pendingIds, and listeners are notified once for the whole list.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetUserInfoListData;

import java.util.List;

class UserInfoListTask implements Runnable
{
    final UserInfoManager owner;
    final List<GetUserInfoListData.UserInfoDataItem> list;

    UserInfoListTask(UserInfoManager owner, List<GetUserInfoListData.UserInfoDataItem> list)
    {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run()
    {
        // A later item with the same uid replaces an earlier one.
        for (GetUserInfoListData.UserInfoDataItem item : list)
        {
            owner.userInfoMap.put(item.uid, item);
            owner.pendingIds.remove(item.uid);
        }
        owner.notifyListeners();
    }
}
