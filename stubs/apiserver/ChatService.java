/*
 * The chat service the chat SDK stand-in talks to (protocol: /chat/login, logout, send, sendAs,
 * poll, groups, group, blacklist). Chat accounts are the server's users (user name = uid,
 * password = md5 of the uid); chat groups are the server's groups, keyed by easemob_group_id.
 * Messages and group events are kept in one sequence that each user polls past his last number.
 */
package apiserver;

import static apiserver.Store.obj;
import static apiserver.Store.put;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ChatService {
    private final Store store;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    /** Entries {seq, to: [uid...], msg | event}. */
    private final List<JSONObject> log = new ArrayList<>();
    private long seq;

    /** The seed's "chat" rows become the first messages (their time is in seconds there). */
    ChatService(Store store) {
        this.store = store;
        for (JSONObject m : store.all("chat")) {
            put(m, "time", m.optLong("time") * 1000);
            try {
                deliver(m.optString("from"), m, m.optLong("time"));
            } catch (ApiError e) {
                System.err.println("seed chat message skipped: " + e.getMessage());
            }
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void handle(HttpExchange ex, Req r) throws IOException {
        int status = 200;
        JSONObject out;
        try {
            out = route(r);
        } catch (ApiError e) {
            status = e.code;
            out = obj("error", e.getMessage());
        }
        ApiServer.send(ex, status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject route(Req r) throws ApiError {
        switch (r.path) {
            case "/chat/login": {
                String user = r.s("user", "");
                if (store.user(user) == null || !md5(user).equalsIgnoreCase(r.s("password", ""))) {
                    throw new ApiError(401, "bad user or password");
                }
                String token = Long.toHexString(store.random.nextLong()) + Long.toHexString(store.random.nextLong());
                tokens.put(token, user);
                current.put(user, token);
                return obj("token", token);
            }
            case "/chat/logout": {
                String user = tokens.remove(r.s("token", ""));
                if (user != null && r.s("token").equals(current.get(user))) {
                    current.remove(user);
                }
                return new JSONObject();
            }
            case "/chat/send": {
                return deliver(user(r, false), r.p.optJSONObject("msg"), System.currentTimeMillis());
            }
            case "/chat/sendAs": {
                return deliver(r.s("from", ""), r.p.optJSONObject("msg"), System.currentTimeMillis());
            }
            case "/chat/poll":
                return poll(r);
            case "/chat/groups": {
                String user = user(r, false);
                JSONArray list = new JSONArray();
                for (JSONObject g : store.all("groups")) {
                    if (g.optInt("group_type") != 0 && Store.member(g, user) != null) {
                        list.put(group(g));
                    }
                }
                return obj("groups", list);
            }
            case "/chat/group": {
                user(r, false);
                JSONObject g = store.find("groups", "easemob_group_id", r.s("id", ""));
                if (g == null || g.optInt("group_type") == 0) {
                    throw new ApiError(404, "no such group");
                }
                return group(g);
            }
            case "/chat/blacklist": {
                Set<String> list = blacklists.computeIfAbsent(user(r, false), k -> new LinkedHashSet<>());
                if ("POST".equals(r.method)) {
                    if (r.p.optBoolean("block")) {
                        list.add(r.s("user", ""));
                    } else {
                        list.remove(r.s("user", ""));
                    }
                }
                return obj("users", new JSONArray(list));
            }
            default:
                throw new ApiError(404, "no such path");
        }
    }

    /** The uid of the request's token; a superseded token is accepted only where allowed (poll). */
    private String user(Req r, boolean allowSuperseded) throws ApiError {
        String token = r.s("token", "");
        String user = tokens.get(token);
        if (user == null || !allowSuperseded && !token.equals(current.get(user))) {
            throw new ApiError(401, "bad token");
        }
        return user;
    }

    private JSONObject poll(Req r) throws ApiError {
        String user = user(r, true);
        boolean conflict = !r.s("token").equals(current.get(user));
        JSONArray messages = new JSONArray();
        JSONArray events = new JSONArray();
        long after = r.l("after", 0);
        for (JSONObject e : conflict ? new ArrayList<JSONObject>() : log) {
            if (e.optLong("seq") > after && Store.strings(e.optJSONArray("to")).contains(user)) {
                (e.has("msg") ? messages : events).put(e.has("msg") ? e.optJSONObject("msg") : e.optJSONObject("event"));
            }
        }
        return obj("seq", seq, "conflict", conflict, "messages", messages, "events", events);
    }

    /** Stores a message from the sender: 1:1 unless the recipient blacklisted him, group only from a member. */
    private JSONObject deliver(String from, JSONObject msg, long time) throws ApiError {
        if (msg == null || store.user(from) == null) {
            throw new ApiError(400, "bad message or sender");
        }
        String to = msg.optString("to");
        List<String> recipients = new ArrayList<>();
        if ("GroupChat".equals(msg.optString("chatType"))) {
            JSONObject g = store.find("groups", "easemob_group_id", to);
            if (g == null || Store.member(g, from) == null) {
                throw new ApiError(403, "blocked");
            }
            recipients.addAll(Store.members(g));
            recipients.remove(from);
        } else {
            if (store.user(to) == null) {
                throw new ApiError(404, "no such user");
            }
            if (blacklists.getOrDefault(to, new LinkedHashSet<>()).contains(from)) {
                throw new ApiError(403, "blocked");
            }
            recipients.add(to);
            put(msg, "chatType", "Chat");
        }
        if (msg.optString("msgId").isEmpty()) {
            put(msg, "msgId", "srv" + store.newId());
        }
        put(msg, "from", from);
        put(msg, "time", time);
        log.add(obj("seq", ++seq, "to", new JSONArray(recipients), "msg", msg));
        return obj("msgId", msg.optString("msgId"), "time", time);
    }

    /** A text message the server posts into a group for a member (red packet notices), with the group's monitor mark. */
    void postToGroup(String from, JSONObject g, String text, JSONObject attrs) throws ApiError {
        int type = g.optInt("group_type");
        if (type == 3 || type == 4) {
            put(attrs, "msg.content.monitor", type);
        }
        deliver(from, obj("to", g.optString("easemob_group_id"), "chatType", "GroupChat", "type", "TXT",
                "body", obj("text", text), "attrs", attrs), System.currentTimeMillis());
        // posted for the sender, so his own app gets it too
        log.get(log.size() - 1).optJSONArray("to").put(from);
    }

    /** A group event for one user (removed, application received/accepted/declined, invited). */
    void event(String to, String type, JSONObject g, String user, String reason) {
        log.add(obj("seq", ++seq, "to", new JSONArray().put(to), "event", obj("type", type,
                "groupId", g.optString("easemob_group_id"), "groupName", store.groupName(g), "user", user, "reason", reason)));
    }

    private JSONObject group(JSONObject g) {
        return obj("groupId", g.optString("easemob_group_id"), "groupName", store.groupName(g), "owner", g.optString("owner"),
                "description", g.optString("desp"), "members", new JSONArray(Store.members(g)), "isPublic", g.optBoolean("is_public"));
    }
}
