/*
 * Collects every user id referenced by the normal conversations that is neither cached nor already
 * being fetched, and requests all of them in one batch. A one-to-one conversation adds its user
 * name, and a group conversation adds all members of the matching group. Each id goes into
 * loadingIds before the request is sent, so later tasks skip it until the success or failure task
 * clears it.
 */
package com.calbevel.doctor.chat;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.calbevel.doctor.net.data.GetUserInfoBatchData;
import com.calbevel.doctor.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class AllConversationsUsersTask implements Runnable
{
    final UserInfoManager owner;

    AllConversationsUsersTask(UserInfoManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // sentSet holds exactly the ids placed in this request, so the response tasks can clear
        // their loading mark or, on failure, move them to pendingIds.
        HashSet<String> sentSet = new HashSet<>();
        // The loop runs over its own copy of the conversation list.
        ArrayList<EMConversation> list = new ArrayList<>(ConversationManager.getInstance().getNormalConversations());
        StringBuilder sb = new StringBuilder();
        for (EMConversation item : list)
        {
            String key = item.getUserName();
            if (!Util.isEmpty(key))
            {
                if (item.isGroup())
                {
                    // Members come only from the groups the group manager holds; a group
                    // conversation whose id matches none of them adds nothing.
                    List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();
                    for (EMGroup group : groups)
                    {
                        // Groups whose nick passes ConversationManager.isSevenPrefixed are
                        // skipped, so their members are never requested here.
                        if (!ConversationManager.isSevenPrefixed(group.getNick()))
                        {
                            if (group.getGroupId().equals(key))
                            {
                                List<String> members = group.getMembers();
                                for (String uid : members)
                                {
                                    if (!owner.userInfoMap.containsKey(uid)
                                            && !owner.loadingIds.contains(uid))
                                    {
                                        owner.loadingIds.add(uid);
                                        sentSet.add(uid);
                                        // Ids are joined by commas with no trailing separator;
                                        // uncached ids a and b give the uids string "a,b".
                                        if (sb.length() != 0)
                                        {
                                            sb.append(",");
                                        }
                                        sb.append(uid);
                                    }
                                }
                                // The search stops at the first group whose id equals the
                                // conversation key.
                                break;
                            }
                        }
                    }
                } else if (!owner.userInfoMap.containsKey(key)
                        && !owner.loadingIds.contains(key))
                {
                    owner.loadingIds.add(key);
                    sentSet.add(key);
                    if (sb.length() != 0)
                    {
                        sb.append(",");
                    }
                    sb.append(key);
                }
            }
        }
        // No request is made when no new id was found.
        if (sb.length() != 0)
        {
            GetUserInfoBatchData params = new GetUserInfoBatchData();
            params.uids = sb.toString();
            owner.fetchBatch(params, sentSet);
        }
    }
}
