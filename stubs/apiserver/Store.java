/*
 * The stand-in server's kept data: tables of JSON rows read from seed.json at start and changed by
 * the requests, with the lookups the endpoint classes share. Every access happens under the lock
 * on the Store instance (ApiServer takes it for each request).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

class Store {
    final String base;
    /** Table name -> JSONArray of rows; "console", "settings" and "profiles" are objects. */
    final JSONObject db;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Long> seen = new HashMap<>();
    final Random random = new Random();
    private long nextId;

    /**
     * The seed's "{base}" becomes the server's base URL. Numbers under keys ending in "time" that
     * are non-zero and below 10^9 in size are offsets in seconds from now, so seeded data stays
     * recent (0 keeps meaning "none").
     */
    Store(String base, String seed) throws JSONException {
        this.base = base;
        db = new JSONObject(seed.replace("{base}", base));
        nextId = Math.max(2000000, prepare(db, now()) + 1);
    }

    private static long prepare(Object node, long now) throws JSONException {
        long maxId = 0;
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (String k : keys(o)) {
                Object v = o.get(k);
                if (k.endsWith("time") && v instanceof Number) {
                    long t = ((Number) v).longValue();
                    if (t != 0 && Math.abs(t) < 1000000000L) {
                        o.put(k, now + t);
                    }
                } else if (k.endsWith("id") && !k.startsWith("easemob") && v instanceof String && ((String) v).matches("\\d{1,12}")) {
                    maxId = Math.max(maxId, Long.parseLong((String) v));
                } else {
                    maxId = Math.max(maxId, prepare(v, now));
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                maxId = Math.max(maxId, prepare(a.get(i), now));
            }
        }
        return maxId;
    }

    // ---- JSON helpers ----

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static List<String> keys(JSONObject o) {
        List<String> list = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }

    static List<JSONObject> rows(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.optJSONObject(i) != null) {
                list.add(a.optJSONObject(i));
            }
        }
        return list;
    }

    static List<String> strings(JSONArray a) {
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optString(i));
        }
        return list;
    }

    /** Comma list -> trimmed non-empty parts. */
    static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        for (String part : s == null ? new String[0] : s.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    // ---- tables ----

    JSONArray table(String name) {
        JSONArray a = db.optJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            put(db, name, a);
        }
        return a;
    }

    List<JSONObject> all(String name) {
        return rows(table(name));
    }

    List<JSONObject> where(String name, String key, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : all(name)) {
            if (o.optString(key).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    JSONObject find(String name, String key, String value) {
        List<JSONObject> list = where(name, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    JSONObject add(String name, JSONObject row) {
        table(name).put(row);
        return row;
    }

    void delete(String name, JSONObject row) {
        JSONArray a = table(name);
        for (int i = a.length() - 1; i >= 0; i--) {
            if (a.opt(i) == row) {
                a.remove(i);
            }
        }
    }

    JSONObject section(String name) {
        JSONObject o = db.optJSONObject(name);
        return o == null ? new JSONObject() : o;
    }

    long setting(String key, long def) {
        return section("settings").optLong(key, def);
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    // ---- users and relations ----

    JSONObject user(String uid) {
        return uid == null ? null : find("users", "uid", uid);
    }

    JSONObject userByAccount(String account) {
        return account == null || account.isEmpty() ? null : find("users", "account", account);
    }

    static boolean isDoctor(JSONObject u) {
        return u != null && u.optInt("user_type") != 0;
    }

    static String name(JSONObject u) {
        if (u == null) {
            return "";
        }
        String real = u.optString("real_name");
        return real.isEmpty() ? u.optString("nick_name") : real;
    }

    /** GetUserInfoListData.UserInfoDataItem; time is the list's own time (follow, join ...). */
    JSONObject userItem(JSONObject u, long time) {
        return obj("uid", u.optString("uid"), "nick_name", u.optString("nick_name"), "head", u.optString("head"),
                "desp", u.optString("resume", u.optString("personal_info")), "real_name", u.optString("real_name"),
                "hospital", u.optString("hospital"), "department", u.optString("department"), "title", u.optString("title"),
                "field", u.optString("field"), "time", time, "auth_info", u.optString("auth_info"),
                "user_type", u.optInt("user_type"), "is_v", u.optInt("is_v"), "resume", u.optString("resume"));
    }

    boolean follows(String uid, String toUid) {
        for (JSONObject f : where("follows", "uid", uid)) {
            if (f.optString("to_uid").equals(toUid)) {
                return true;
            }
        }
        return false;
    }

    String remark(String owner, String target) {
        for (JSONObject r : where("remarks", "owner", owner)) {
            if (r.optString("target").equals(target)) {
                return r.optString("remark_name");
            }
        }
        return "";
    }

    /**
     * A doctor's registered patients with the time each link began: the relations table (visits,
     * consults, seeded links) plus invited phones that now belong to registered patients.
     */
    Map<String, Long> patients(String doctor) {
        Map<String, Long> map = new LinkedHashMap<>();
        for (JSONObject r : where("relations", "doctor", doctor)) {
            map.put(r.optString("patient"), r.optLong("time"));
        }
        for (JSONObject inv : where("invites", "doctor", doctor)) {
            JSONObject u = userByAccount(inv.optString("phone"));
            if (u != null && !isDoctor(u) && !map.containsKey(u.optString("uid"))) {
                map.put(u.optString("uid"), Math.max(inv.optLong("invite_time"), u.optLong("time")));
            }
        }
        return map;
    }

    boolean related(String doctor, String patient) {
        return patients(doctor).containsKey(patient);
    }

    void relate(String doctor, String patient) {
        if (!related(doctor, patient)) {
            add("relations", obj("doctor", doctor, "patient", patient, "time", now()));
        }
    }

    // ---- groups ----

    /** A group by its server id or by its chat group id. */
    JSONObject group(String id) {
        JSONObject g = id == null ? null : find("groups", "group_id", id);
        return g != null ? g : id == null ? null : find("groups", "easemob_group_id", id);
    }

    static List<String> members(JSONObject g) {
        List<String> list = new ArrayList<>();
        for (JSONObject m : rows(g.optJSONArray("members"))) {
            list.add(m.optString("uid"));
        }
        return list;
    }

    static JSONObject member(JSONObject g, String uid) {
        for (JSONObject m : rows(g.optJSONArray("members"))) {
            if (m.optString("uid").equals(uid)) {
                return m;
            }
        }
        return null;
    }

    static boolean isAdmin(JSONObject g, String uid) {
        JSONObject m = member(g, uid);
        return g.optString("owner").equals(uid) || m != null && m.optInt("role") >= 1;
    }

    void addMember(JSONObject g, String uid, int role) {
        if (member(g, uid) == null) {
            JSONArray ms = g.optJSONArray("members");
            if (ms == null) {
                ms = new JSONArray();
                put(g, "members", ms);
            }
            ms.put(obj("uid", uid, "role", role, "time", now()));
        }
    }

    void removeMember(JSONObject g, String uid) {
        JSONArray ms = g.optJSONArray("members");
        for (int i = ms == null ? -1 : ms.length() - 1; i >= 0; i--) {
            if (ms.optJSONObject(i).optString("uid").equals(uid)) {
                ms.remove(i);
            }
        }
    }

    /** Makes a chat-backed group of the given type with its members; the first uid owns it. */
    JSONObject newGroup(int type, String name, String desp, String... uids) {
        JSONObject g = obj("group_id", newId(), "easemob_group_id", "15" + newId(), "group_type", type,
                "name", name, "desp", desp, "head", "", "owner", uids[0], "members", new JSONArray(),
                "member_limit", 200, "time", now(), "is_public", false);
        for (int i = 0; i < uids.length; i++) {
            addMember(g, uids[i], i == 0 ? 1 : 0);
        }
        return add("groups", g);
    }

    /** Consult state as the app reads it: 1 while the consult runs, 0 once its end time passed. */
    int consultState(JSONObject g) {
        return g.optInt("consult_state") == 1 && g.optLong("end_time") > now() ? 1 : 0;
    }

    int groupState(JSONObject g) {
        switch (g.optInt("group_type")) {
            case 3: return g.optInt("visit_state") == 1 ? 1 : 0;
            case 4: return consultState(g);
            default: return g.optInt("group_type") == 0 ? 0 : 1;
        }
    }

    /** The doctor's latest group of the type (3 visit, 4 consult) with the patient, or null. */
    JSONObject patientGroup(String doctor, String patient, int type) {
        JSONObject best = null;
        for (JSONObject g : where("groups", "patient_uid", patient)) {
            if (g.optInt("group_type") == type && g.optString("owner").equals(doctor)
                    && (best == null || g.optLong("time") > best.optLong("time"))) {
                best = g;
            }
        }
        return best;
    }

    /** GetGroupListData.GroupDataItem. */
    JSONObject groupItem(JSONObject g) {
        JSONObject p = user(g.optString("patient_uid"));
        return obj("group_id", g.optString("group_id"), "group_name", groupName(g), "group_desp", g.optString("desp"),
                "easemob_group_id", g.optString("easemob_group_id"), "group_head", groupHead(g),
                "group_members", members(g).size(), "patient_sex", p == null ? 0 : p.optInt("sex"),
                "patient_age", p == null ? 1000 : p.optInt("age", 1000), "patient_uid", g.optString("patient_uid"),
                "patient_type", p == null ? "" : p.optString("patient_type"), "consult_state", consultState(g),
                "time", g.optLong("time"), "group_state", groupState(g), "group_type", g.optInt("group_type"),
                "consult_order_id", g.optString("consult_order_id"), "visit_state", g.optInt("visit_state"),
                "consult_start_time", g.optLong("start_time"), "consult_end_time", g.optLong("end_time"),
                "consult_condition_desp", g.optString("condition_desp"));
    }

    String groupName(JSONObject g) {
        return g.optString("name").isEmpty() ? name(user(g.optString("patient_uid"))) : g.optString("name");
    }

    String groupHead(JSONObject g) {
        if (!g.optString("head").isEmpty()) {
            return g.optString("head");
        }
        JSONObject u = user(g.has("patient_uid") ? g.optString("patient_uid") : g.optString("owner"));
        return u == null ? "" : u.optString("head");
    }

    // ---- read markers (reminder counters) ----

    long seen(String uid, String what) {
        Long t = seen.get(uid + "/" + what);
        return t == null ? 0 : t;
    }

    void markSeen(String uid, String what) {
        seen.put(uid + "/" + what, now());
    }

    // ---- consult orders and wallet ----

    /** pending, agreed, rejected or expired; a pending order expires after settings.apply_expire_seconds. */
    String orderState(JSONObject o) {
        String s = o.optString("state");
        return "pending".equals(s) && o.optLong("pay_time") + setting("apply_expire_seconds", 172800) < now() ? "expired" : s;
    }

    /** 2 (credited) once the consult of an agreed order is over, else 1 (processing). */
    int incomeState(JSONObject o) {
        JSONObject g = find("groups", "consult_order_id", o.optString("order_id"));
        return g != null && consultState(g) != 1 ? 2 : 1;
    }

    /** The seeded balance plus credited income less the withdrawals that did not fail. */
    double balance(String doctor) {
        JSONObject u = user(doctor);
        double b = u == null ? 0 : u.optDouble("wallet_base", 0);
        for (JSONObject o : where("orders", "doctor", doctor)) {
            if ("agreed".equals(o.optString("state")) && incomeState(o) == 2) {
                b += o.optDouble("price", 0);
            }
        }
        for (JSONObject w : where("withdrawals", "doctor", doctor)) {
            if (w.optInt("withdrawal_state") != 3) {
                b -= w.optDouble("withdrawal_amount", 0);
            }
        }
        return b;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---- files and pages ----

    /** An uploaded file, or a solid 48x48 PNG for a name "rrggbb.png" (the seed's placeholder pictures). */
    byte[] file(String name) {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        if (!name.matches("[0-9a-fA-F]{6}\\.png")) {
            return null;
        }
        try {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D gr = img.createGraphics();
            gr.setColor(new Color(Integer.parseInt(name.substring(0, 6), 16)));
            gr.fillRect(0, 0, 48, 48);
            gr.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(name, out.toByteArray());
            return files.get(name);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Keeps the multipart part named "file" and returns the URL it is served under, or null. */
    String saveUpload(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).matches("(?s).*name=\"file\".*")) {
                continue;
            }
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            String name = "up" + newId() + (png ? ".png" : ".jpg");
            files.put(name, bytes);
            return base + "/files/" + name;
        }
        return null;
    }

    /** The web page an article's url opens. */
    byte[] articlePage(String tid) {
        JSONObject a = find("articles", "tid", tid);
        if (a == null) {
            return null;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + a.optString("title") + "</title></head><body><h1>"
                + a.optString("title") + "</h1><p>" + a.optString("content").replace("\n", "</p><p>") + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
