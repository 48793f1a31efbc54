/*
 * Caches user profile entries by uid string and fills them from server batch requests for
 * conversation users and from direct account, patient and name updates. The public update and
 * fetch methods only post tasks to the handler from SMTApplication. Those tasks change
 * userInfoMap, loadingIds and pendingIds and call notifyListeners, while the getters read
 * userInfoMap directly. An id stays in loadingIds while its request is outstanding and moves to
 * pendingIds if the request fails, so refreshPending can retry it.
 */
package com.calbevel.doctor.chat;

import android.os.Handler;

import com.easemob.chat.EMConversation;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.net.data.GetUserInfoBatchData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 用户信息管理类
 */
public class UserInfoManager
{
    private static UserInfoManager instance = null;
    /**
     * Kept in registration order; addListener refuses null and duplicates.
     */
    private ArrayList<UserInfoChangeListener> listeners = new ArrayList<>();
    // 请求失败、待重新获取的uid
    HashSet<String> pendingIds;
    // 正在请求中的uid
    HashSet<String> loadingIds;
    /**
     * Keyed by uid string, and a new entry for the same uid replaces the old one.
     */
    HashMap<String, GetUserInfoListData.UserInfoDataItem> userInfoMap;
    /**
     * Every task that changes the shared sets and map is posted to this handler.
     */
    Handler handler;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UserInfoManager getInstance()
    {
        if (instance == null)
        {
            instance = new UserInfoManager();
        }
        return instance;
    }

    private UserInfoManager()
    {
        pendingIds = new HashSet<>();
        loadingIds = new HashSet<>();
        userInfoMap = new HashMap<>();
        handler = SMTApplication.getMainHandler();
    }

    /**
     * The response listener keeps sentSet so the outcome updates exactly the ids in this request.
     */
    void fetchBatch(GetUserInfoBatchData params, HashSet<String> sentSet)
    {
        RequestManager.getInstance().getUserInfoBatch(params,
                new BatchUserInfoResponseListener(this, sentSet));
    }

    private void scheduleFetch(HashSet<String> sentSet)
    {
        handler.post(new FetchMissingUsersTask(this, sentSet));
    }

    /**
     * Called by the tasks after they change the cache, and runs each listener on the calling
     * thread.
     */
    final void notifyListeners()
    {
        for (UserInfoChangeListener listener : listeners)
        {
            listener.onUserInfoChanged();
        }
    }

    /**
     * Returns null for an empty or uncached uid and does not start a fetch.
     */
    public GetUserInfoListData.UserInfoDataItem getUserInfo(String uid)
    {
        if (!Util.isEmpty(uid))
        {
            GetUserInfoListData.UserInfoDataItem item = userInfoMap.get(uid);
            if (item != null)
            {
                return item;
            }
        }
        return null;
    }

    /**
     * 仅对普通用户（user_type为0）返回截断后的显示名
     */
    public String getDisplayName(String uid, int maxLength)
    {
        // An empty uid, a missing entry or any user_type other than 0 gives null.
        if (!Util.isEmpty(uid))
        {
            GetUserInfoListData.UserInfoDataItem item = userInfoMap.get(uid);
            if (item != null && item.user_type == 0)
            {
                String displayRealName = Util.getTruncName(item.nick_name, item.real_name, maxLength);
                return displayRealName;
            }
        }
        return null;
    }

    /**
     * Nothing is loaded until the posted task runs on the handler.
     */
    public void loadConversation(EMConversation item)
    {
        handler.post(new ConversationUsersTask(this, item));
    }

    public void addListener(UserInfoChangeListener listener)
    {
        if (listener != null)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    public void updateFromAccount(AccountInfo accountinfo)
    {
        handler.post(new AccountInfoTask(this, accountinfo));
    }

    public void updateFromPatient(GetMyPatientListData.PatientItemData info)
    {
        if (info != null && !Util.isEmpty(info.uid))
        {
            handler.post(new PatientInfoTask(this, info));
        }
    }

    public void updateRealName(String uid, String realname)
    {
        if (!Util.isEmpty(uid))
        {
            handler.post(new UpdateRealNameTask(this, uid, realname));
        }
    }

    public void updateUserInfo(String uid, String nickName, String realName, String head)
    {
        if (!Util.isEmpty(uid))
        {
            handler.post(new AddUserInfoTask(this, uid, nickName, realName, head));
        }
    }

    public void updateUserInfoList(List<GetUserInfoListData.UserInfoDataItem> list)
    {
        // A null or empty list posts nothing.
        if (list != null && list.size() > 0)
        {
            handler.post(new UserInfoListTask(this, list));
        }
    }

    public int getUserType(String uid)
    {
        if (!Util.isEmpty(uid))
        {
            GetUserInfoListData.UserInfoDataItem item = userInfoMap.get(uid);
            if (item != null)
            {
                return item.user_type;
            }
        }
        // An unknown user returns 0, the same value an ordinary user has.
        return 0;
    }

    protected void loadAllConversations()
    {
        handler.post(new AllConversationsUsersTask(this));
    }

    public void removeListener(UserInfoChangeListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * The copy is taken now, while the fetch runs later; ids stay in pendingIds until a success or
     * an update removes them.
     */
    public void refreshPending()
    {
        scheduleFetch(new HashSet<>(pendingIds));
    }

    public String getTitle(String uid)
    {
        if (!Util.isEmpty(uid))
        {
            GetUserInfoListData.UserInfoDataItem item = userInfoMap.get(uid);
            // Only entries with user_type 1 return a title; all others give null.
            if (item != null && item.user_type == 1)
            {
                return item.title;
            }
        }
        return null;
    }

    /**
     * user_type为1或2时显示实名（实名为空时显示昵称），否则显示截断后的显示名
     */
    public String getName(String uid)
    {
        if (!Util.isEmpty(uid))
        {
            GetUserInfoListData.UserInfoDataItem item = userInfoMap.get(uid);
            if (item != null)
            {
                // A type 2 entry with an empty real_name and the nick_name "abc" returns "abc";
                // type 0 and other types use getDisplayName with maxLength 0.
                if (item.user_type == 1 || item.user_type == 2)
                {
                    return Util.isEmpty(item.real_name) ? item.nick_name : item.real_name;
                } else
                {
                    return getDisplayName(uid, 0);
                }
            }
        }
        return null;
    }

    public String getHead(String uid)
    {
        if (!Util.isEmpty(uid))
        {
            GetUserInfoListData.UserInfoDataItem item = userInfoMap.get(uid);
            if (item != null)
            {
                return item.head;
            }
        }
        return null;
    }

    /**
     * Returns 0 for an empty or uncached uid.
     */
    public int getVerified(String uid)
    {
        if (!Util.isEmpty(uid))
        {
            GetUserInfoListData.UserInfoDataItem item = userInfoMap.get(uid);
            if (item != null)
            {
                return item.is_v;
            }
        }
        return 0;
    }

    /**
     * An empty uid posts nothing.
     */
    public void fetchUserInfo(String uid)
    {
        if (!Util.isEmpty(uid))
        {
            handler.post(new FetchSingleUserTask(this, uid));
        }
    }
}
