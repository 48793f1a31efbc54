/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: the chat groups the user is a
 * member of, from the chat service and kept in the local store, and the listeners that hear the
 * group events the service reports.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    /** Guarded by LocalStore.LOCK. */
    final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** The stored groups come into memory with the user's session; this makes sure it is open. */
    public void loadAllGroups() {
        EMChatManager.getInstance().loadAllConversations();
    }

    public List<EMGroup> getAllGroups() {
        synchronized (LocalStore.LOCK) {
            return new ArrayList<EMGroup>(groups.values());
        }
    }

    public EMGroup getGroup(String groupId) {
        synchronized (LocalStore.LOCK) {
            return groups.get(groupId);
        }
    }

    /** The user's groups as the chat service lists them; they replace the stored ones. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        JSONObject json = ChatClient.get("/chat/groups", "token", EMChatManager.getInstance().token());
        List<EMGroup> list = new ArrayList<EMGroup>();
        try {
            JSONArray items = json.getJSONArray("groups");
            for (int i = 0; i < items.length(); i++) {
                list.add(EMGroup.fromJson(items.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new EaseMobException(ChatClient.ERROR_NETWORK, e.toString());
        }
        synchronized (LocalStore.LOCK) {
            groups.clear();
            for (EMGroup group : list) {
                groups.put(group.getGroupId(), group);
            }
            LocalStore.save();
        }
        return list;
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        JSONObject json = ChatClient.get("/chat/group", "token", EMChatManager.getInstance().token(), "id", groupId);
        try {
            return EMGroup.fromJson(json);
        } catch (JSONException e) {
            throw new EaseMobException(ChatClient.ERROR_NETWORK, e.toString());
        }
    }

    public void createOrUpdateLocalGroup(EMGroup group) {
        synchronized (LocalStore.LOCK) {
            groups.put(group.getGroupId(), group);
            LocalStore.save();
        }
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Hands one EVENT of the chat service to the listeners; a group the user left is dropped first. */
    void onEvent(JSONObject event) {
        String type = event.optString("type");
        String groupId = event.optString("groupId");
        String groupName = event.optString("groupName");
        String user = event.optString("user");
        String reason = event.optString("reason");
        if ("userRemoved".equals(type) || "groupDestroy".equals(type)) {
            synchronized (LocalStore.LOCK) {
                if (groups.remove(groupId) != null) {
                    LocalStore.save();
                }
            }
        }
        for (GroupChangeListener listener : listeners) {
            if ("userRemoved".equals(type)) {
                listener.onUserRemoved(groupId, groupName);
            } else if ("groupDestroy".equals(type)) {
                listener.onGroupDestroy(groupId, groupName);
            } else if ("applicationReceived".equals(type)) {
                listener.onApplicationReceived(groupId, groupName, user, reason);
            } else if ("applicationAccept".equals(type)) {
                listener.onApplicationAccept(groupId, groupName, user);
            } else if ("applicationDeclined".equals(type)) {
                listener.onApplicationDeclined(groupId, groupName, user, reason);
            } else if ("invitationReceived".equals(type)) {
                listener.onInvitationReceived(groupId, groupName, user, reason);
            }
        }
    }
}
