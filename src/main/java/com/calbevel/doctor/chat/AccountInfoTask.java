/*
 * Copies an account record into UserInfoManager's user-info cache when run on that manager's
 * handler. The numeric uid becomes its string form, so it keys the map the same way batch results
 * do. Doctor fields are copied only when doctor_info is present. Listeners are told once the entry
 * is stored.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetUserInfoListData;

class AccountInfoTask implements Runnable
{
    final UserInfoManager owner;
    final AccountInfo info;

    AccountInfoTask(UserInfoManager owner, AccountInfo info)
    {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run()
    {
        GetUserInfoListData.UserInfoDataItem item = new GetUserInfoListData.UserInfoDataItem();
        item.uid = String.valueOf(info.uid);
        item.user_type = info.user_type;
        item.nick_name = info.nick_name;
        item.real_name = info.real_name;
        item.head = info.head;
        // Without doctor_info, the title, description, field, hospital, department and is_v of the
        // new item keep their defaults.
        if (info.doctor_info != null)
        {
            item.title = info.doctor_info.title;
            item.desp = info.doctor_info.resume;
            item.field = info.doctor_info.field;
            item.hospital = info.doctor_info.hospital;
            item.department = info.doctor_info.department;
            item.is_v = info.doctor_info.is_v;
        }
        item.auth_info = info.auth_info;
        // Storing the entry and also dropping it from pendingIds keeps refreshPending from
        // requesting a user that is already known.
        owner.userInfoMap.put(item.uid, item);
        owner.pendingIds.remove(item.uid);
        owner.notifyListeners();
    }
}
