/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: the user's blacklist, kept by
 * the chat service (which then refuses the blocked users' messages) and in the local store.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    /** Guarded by LocalStore.LOCK. */
    final List<String> blacklist = new ArrayList<String>();

    public static EMContactManager getInstance() {
        return instance;
    }

    /** Blocks the user's messages to the logged-in user; "both" changes nothing here. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        saveBlackList(block(username, true));
    }

    public void deleteUserFromBlackList(String username) throws EaseMobException {
        saveBlackList(block(username, false));
    }

    public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        return users(ChatClient.get("/chat/blacklist", "token", EMChatManager.getInstance().token()));
    }

    public List<String> getBlackListUsernames() {
        synchronized (LocalStore.LOCK) {
            return new ArrayList<String>(blacklist);
        }
    }

    public void saveBlackList(List<String> usernames) {
        synchronized (LocalStore.LOCK) {
            blacklist.clear();
            blacklist.addAll(usernames);
            LocalStore.save();
        }
    }

    private List<String> block(String username, boolean block) throws EaseMobException {
        try {
            JSONObject body = new JSONObject().put("token", EMChatManager.getInstance().token())
                    .put("user", username).put("block", block);
            return users(ChatClient.post("/chat/blacklist", body));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> users(JSONObject json) throws EaseMobException {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray users = json.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                list.add(users.getString(i));
            }
        } catch (JSONException e) {
            throw new EaseMobException(ChatClient.ERROR_NETWORK, e.toString());
        }
        return list;
    }
}
