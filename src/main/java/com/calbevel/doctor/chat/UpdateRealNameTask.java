/*
 * Changes the real name of a user already in the cache, in place, on the manager's handler.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetUserInfoListData;

class UpdateRealNameTask implements Runnable
{
    final UserInfoManager owner;
    final String uid;
    final String realName;

    UpdateRealNameTask(UserInfoManager owner, String uid, String realName)
    {
        this.owner = owner;
        this.uid = uid;
        this.realName = realName;
    }

    @Override
    public void run()
    {
        GetUserInfoListData.UserInfoDataItem item =  owner.userInfoMap.get(uid);
        // An uncached uid is ignored: no entry is created and listeners are not notified.
        if (item != null)
        {
            item.real_name = realName;
            owner.pendingIds.remove(item.uid);
            owner.notifyListeners();
        }
    }
}
