/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: a chat group as the chat
 * service describes it (GROUP in the protocol).
 */
package com.easemob.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EMGroup extends EMContact {

    private final String groupId;
    private String owner;
    private String description;
    private boolean isPublic;
    private final List<String> members = new ArrayList<String>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    static EMGroup fromJson(JSONObject json) throws JSONException {
        EMGroup group = new EMGroup(json.getString("groupId"));
        group.nick = json.optString("groupName", "");
        group.owner = json.optString("owner", "");
        group.description = json.optString("description", "");
        group.isPublic = json.optBoolean("isPublic");
        JSONArray list = json.optJSONArray("members");
        for (int i = 0; list != null && i < list.length(); i++) {
            group.members.add(list.getString(i));
        }
        return group;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("groupId", groupId).put("groupName", nick).put("owner", owner)
                .put("description", description).put("members", new JSONArray(members))
                .put("isPublic", isPublic);
    }
}
