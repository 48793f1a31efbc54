/*
 * Requests user info for one conversation on the manager's handler: the peer of a one-to-one chat,
 * or every member of the matching group for a group chat. Only ids that are neither cached nor
 * loading are sent, each is marked in loadingIds first, and nothing is sent when no id qualifies.
 * The steps match AllConversationsUsersTask, limited to a single conversation.
 */
package com.calbevel.doctor.chat;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.calbevel.doctor.net.data.GetUserInfoBatchData;
import com.calbevel.doctor.util.Util;

import java.util.HashSet;
import java.util.List;

class ConversationUsersTask implements Runnable
{
    final UserInfoManager owner;
    final EMConversation conversation;

    ConversationUsersTask(UserInfoManager owner, EMConversation conversation)
    {
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public void run()
    {
        // Records the ids in this request so the response tasks can clear or requeue exactly those
        // ids.
        HashSet<String> sentSet = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        String key = conversation.getUserName();
        // A conversation with an empty user name is ignored entirely.
        if (!Util.isEmpty(key))
        {
            if (conversation.isGroup())
            {
                List<EMGroup> list = EMGroupManager.getInstance().getAllGroups();
                for (EMGroup item : list)
                {
                    // Groups whose nick passes ConversationManager.isSevenPrefixed are not
                    // searched, so their members are not requested.
                    if (!ConversationManager.isSevenPrefixed(item.getNick()))
                    {
                        if (item.getGroupId().equals(key))
                        {
                            List<String> members = item.getMembers();
                            // Uncached members a and b produce the uids string "a,b"; members
                            // already cached or loading are left out.
                            for (String uid : members)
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

            if (sb.length() != 0)
            {
                GetUserInfoBatchData params = new GetUserInfoBatchData();
                params.uids = sb.toString();
                owner.fetchBatch(params, sentSet);
            }
        }
    }
}
