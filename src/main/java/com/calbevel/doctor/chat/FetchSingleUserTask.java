/*
 * Requests one user's info on the manager's handler unless it is already cached or being loaded.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetUserInfoBatchData;

import java.util.HashSet;

class FetchSingleUserTask implements Runnable
{
    final UserInfoManager owner;
    final String uid;

    FetchSingleUserTask(UserInfoManager owner, String uid)
    {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void run()
    {
        if (!owner.userInfoMap.containsKey(uid) && !owner.loadingIds.contains(uid))
        {
            HashSet<String> sentSet = new HashSet<>();
            GetUserInfoBatchData params = new GetUserInfoBatchData();
            // With a single id the uids string is the id itself with no comma, and it is marked
            // loading before the request so repeated calls do not send duplicates.
            params.uids = uid;
            owner.loadingIds.add(uid);
            sentSet.add(uid);
            owner.fetchBatch(params, sentSet);
        }
    }
}
