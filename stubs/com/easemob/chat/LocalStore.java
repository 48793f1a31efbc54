/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: its local store. Each user's
 * conversations, groups, blacklist and last polled sequence number are one JSON file in the app's
 * files dir (easemob/<user>/chat.json, received voice clips beside it in voice/), read into memory
 * when the user's session opens and written again after each change. LOCK guards the memory and
 * the file.
 */
package com.easemob.chat;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

final class LocalStore {

    static final Object LOCK = new Object();

    static Context context;
    /** The user whose store is in memory, or null. */
    static String user;
    /** Sequence number of the last message taken from the chat service. */
    static long seq;

    private LocalStore() {
    }

    static File userDir(String user) {
        return new File(new File(context.getFilesDir(), "easemob"), user);
    }

    /** Puts the user's stored data in memory instead of what was there. */
    static void load(String user) {
        synchronized (LOCK) {
            clear();
            LocalStore.user = user;
            File file = new File(userDir(user), "chat.json");
            if (!file.exists()) {
                return;
            }
            try {
                JSONObject json = new JSONObject(read(file));
                seq = json.optLong("seq");
                JSONArray conversations = json.getJSONArray("conversations");
                for (int i = 0; i < conversations.length(); i++) {
                    JSONObject item = conversations.getJSONObject(i);
                    EMConversation conversation = new EMConversation(item.getString("name"), item.optBoolean("group"));
                    JSONArray messages = item.getJSONArray("messages");
                    for (int j = 0; j < messages.length(); j++) {
                        EMMessage message = MessageEncoder.fromJson(messages.getJSONObject(j), true, null);
                        // A send cut off by the end of the last run did not get through.
                        if (message.status == EMMessage.Status.INPROGRESS) {
                            message.status = EMMessage.Status.FAIL;
                        }
                        conversation.messages.add(message);
                    }
                    conversation.start = Math.max(0, conversation.messages.size() - EMConversation.PAGE_SIZE);
                    conversation.unreadCount = item.optInt("unread");
                    EMChatManager.getInstance().conversations.put(conversation.getUserName(), conversation);
                }
                JSONArray groups = json.getJSONArray("groups");
                for (int i = 0; i < groups.length(); i++) {
                    EMGroup group = EMGroup.fromJson(groups.getJSONObject(i));
                    EMGroupManager.getInstance().groups.put(group.getGroupId(), group);
                }
                JSONArray blacklist = json.getJSONArray("blacklist");
                for (int i = 0; i < blacklist.length(); i++) {
                    EMContactManager.getInstance().blacklist.add(blacklist.getString(i));
                }
            } catch (JSONException e) {
                throw new IllegalStateException("bad chat store " + file, e);
            } catch (IOException e) {
                throw new IllegalStateException("can't read chat store " + file, e);
            }
        }
    }

    /** Empties the memory; the files stay. */
    static void clear() {
        synchronized (LOCK) {
            user = null;
            seq = 0;
            EMChatManager.getInstance().conversations.clear();
            EMGroupManager.getInstance().groups.clear();
            EMContactManager.getInstance().blacklist.clear();
        }
    }

    /** Writes the memory to the file of the user whose store it is, if any. */
    static void save() {
        synchronized (LOCK) {
            if (user == null) {
                return;
            }
            File dir = userDir(user);
            try {
                JSONArray conversations = new JSONArray();
                for (Map.Entry<String, EMConversation> entry : EMChatManager.getInstance().conversations.entrySet()) {
                    EMConversation conversation = entry.getValue();
                    if (conversation.messages.isEmpty()) {
                        continue;
                    }
                    JSONArray messages = new JSONArray();
                    for (EMMessage message : conversation.messages) {
                        messages.put(MessageEncoder.toJson(message, true));
                    }
                    conversations.put(new JSONObject().put("name", entry.getKey()).put("group", conversation.group)
                            .put("unread", conversation.unreadCount).put("messages", messages));
                }
                JSONArray groups = new JSONArray();
                for (EMGroup group : EMGroupManager.getInstance().groups.values()) {
                    groups.put(group.toJson());
                }
                JSONObject json = new JSONObject().put("seq", seq).put("conversations", conversations)
                        .put("groups", groups).put("blacklist", new JSONArray(EMContactManager.getInstance().blacklist));
                dir.mkdirs();
                File temp = new File(dir, "chat.json.tmp");
                OutputStream out = new FileOutputStream(temp);
                try {
                    out.write(json.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
                if (!temp.renameTo(new File(dir, "chat.json"))) {
                    throw new IOException("can't replace " + new File(dir, "chat.json"));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            } catch (IOException e) {
                throw new IllegalStateException("can't write chat store in " + dir, e);
            }
        }
    }

    static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
