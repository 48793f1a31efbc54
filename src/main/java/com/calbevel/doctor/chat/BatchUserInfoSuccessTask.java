/*
 * Applies a successful batch response. It clears the loading mark of every requested id, stores
 * each returned item, drops it from pendingIds and notifies listeners once.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetUserInfoListData;

class BatchUserInfoSuccessTask implements Runnable
{
    final BatchUserInfoResponseListener task;
    final BaseResponse response;

    BatchUserInfoSuccessTask(BatchUserInfoResponseListener task, BaseResponse response)
    {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run()
    {
        for (String uid : task.uids)
        {
            // Every requested id leaves loadingIds, but ids the response omits are neither cached
            // nor made pending, so only a later fetch asks for them again.
            task.owner.loadingIds.remove(uid);
        }
        GetUserInfoListData.UserInfoData data = (GetUserInfoListData.UserInfoData) response.data;
        for (GetUserInfoListData.UserInfoDataItem item : data.user_list)
        {
            task.owner.userInfoMap.put(item.uid, item);
            task.owner.pendingIds.remove(item.uid);
        }
        task.owner.notifyListeners();
    }
}
