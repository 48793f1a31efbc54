/*
 * Builds a user-info entry from a caller-supplied uid, nickname, real name and head, and stores it
 * in UserInfoManager's cache on the manager's handler. It replaces any earlier entry for that uid
 * and then notifies listeners.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetUserInfoListData;

class AddUserInfoTask implements Runnable
{
    final UserInfoManager owner;
    final String uid;
    final String nickName;
    final String realName;
    final String head;

    AddUserInfoTask(UserInfoManager owner, String uid, String nickName, String realName, String head)
    {
        this.owner = owner;
        this.uid = uid;
        this.nickName = nickName;
        this.realName = realName;
        this.head = head;
    }

    @Override
    public void run()
    {
        GetUserInfoListData.UserInfoDataItem item
                = new GetUserInfoListData.UserInfoDataItem();
        item.uid = uid;
        // user_type is forced to 0, so getDisplayName and getName treat the entry as an ordinary
        // user.
        item.user_type = 0;
        item.nick_name = nickName;
        item.real_name = realName;
        item.head = head;
        owner.userInfoMap.put(item.uid, item);
        owner.pendingIds.remove(item.uid);
        owner.notifyListeners();
    }
}
