/*
 * Re-requests a set of ids; refreshPending passes it a copy of pendingIds. Ids already cached or
 * loading are skipped, the rest are marked loading and joined by commas into one batch request,
 * and nothing is sent when none remain.
 */
package com.calbevel.doctor.chat;

import com.calbevel.image.Logger;
import com.calbevel.doctor.net.data.GetUserInfoBatchData;

import java.util.HashSet;

class FetchMissingUsersTask implements Runnable
{
    final UserInfoManager owner;
    final HashSet<String> uids;

    FetchMissingUsersTask(UserInfoManager owner, HashSet<String> uids)
    {
        this.owner = owner;
        this.uids = uids;
    }

    @Override
    public void run()
    {
        // Logs under the UserInfoManager tag on every run, even when no request follows.
        Logger.log("UserInfoManager", "loadFailedInfo");
        HashSet<String> sentSet = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        for (String uid : uids)
        {
            if (!owner.userInfoMap.containsKey(uid)
                    && !owner.loadingIds.contains(uid))
            {
                owner.loadingIds.add(uid);
                sentSet.add(uid);
                if (sb.length() != 0)
                {
                    sb.append(",");
                }
                sb.append(uid);
            }
        }
        if (sb.length() != 0)
        {
            GetUserInfoBatchData params = new GetUserInfoBatchData();
            params.uids = sb.toString();
            owner.fetchBatch(params, sentSet);
        }
    }
}
