/*
 * Stand-in server endpoints: accounts, sessions, SMS codes, profiles, the console settings,
 * follows, search, patients and invitations, messages, collections and articles.
 */
package apiserver;

import static apiserver.ApiServer.api;
import static apiserver.ApiServer.open;
import static apiserver.Store.obj;
import static apiserver.Store.put;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AccountApi {
    private static final String[] PROFILE_FIELDS = {"nick_name", "real_name", "head", "hospital", "department",
            "title", "field", "resume", "personal_info"};

    static void register() {
        open("/api/v1/account/login", AccountApi::login);
        open("/api/v1/account/register", AccountApi::registerAccount);
        open("/api/v1/sms/sendSMSCode", AccountApi::sendSms);
        open("/api/v1/sms/checkSMSCode", r -> {
            checkCode(r.s("phone"), r.s("code"));
            return null;
        });
        open("/api/v1/account/changePasswd", AccountApi::changePassword);
        open("/api/v1/account/getDoctorAuthInfo", AccountApi::doctorAuthInfo);
        open("/api/v1/console/getConsole", r -> st().section("console"));
        open("/debug/sms", r -> obj("code", st().smsCodes.containsKey(r.s("phone")) ? st().smsCodes.get(r.s("phone")) : ""));
        api("/api/v1/account/getUserInfo", AccountApi::userInfo);
        api("/api/v1/account/getUserInfoBatch", AccountApi::userInfoBatch);
        api("/api/v1/account/updateUserInfo", AccountApi::updateUserInfo);
        api("/api/v1/account/get2dCodeSecret", AccountApi::qrSecret);
        api("/api/v1/relation/followUser", AccountApi::follow);
        api("/api/v1/relation/getFollowList", r -> followList(r, "uid", "to_uid"));
        api("/api/v1/relation/getFollowerList", r -> followList(r, "to_uid", "uid"));
        api("/api/v1/search/searchAccount", AccountApi::search);
        api("/api/v1/relation/getMyPatientList", AccountApi::myPatients);
        api("/api/v1/invite/invitePatient", AccountApi::invite);
        api("/api/v1/invite/patientInviteList", AccountApi::inviteList);
        api("/api/v1/message/getMessageList", AccountApi::messages);
        api("/api/v1/collection/getMyCollection", r -> obj("collection_list", folderItems(r.uid)));
        api("/api/v1/collection/getCollectionList", r -> obj("total_num", folders(r.uid).size(), "collection_list", folderItems(r.uid)));
        api("/api/v1/collection/getMyCollectionList", AccountApi::collectionArticles);
        api("/api/v1/collection/addToCollection", AccountApi::addToCollection);
        api("/api/v1/collection/manageCollection", AccountApi::manageCollection);
        api("/api/v1/collection/isCollected", AccountApi::isCollected);
        api("/api/v1/discover/getArticleList", r -> articleList(r, false));
        api("/api/v1/discover/doctor/getArticleList", r -> articleList(r, true));
        api("/api/v1/tweet/getPersonalTweets", AccountApi::personalTweets);
        api("/api/v1/tweet/getTweet", AccountApi::tweet);
    }

    static Store st() {
        return ApiServer.store;
    }

    // ---- accounts ----

    static JSONObject login(Req r) throws ApiError {
        JSONObject u = st().userByAccount(r.s("account"));
        if (u == null || Store.isDoctor(u) != (r.i("user_type", 1) != 0)) {
            throw new ApiError(201, "账号不存在");
        }
        if (!u.optString("passwd").equalsIgnoreCase(r.s("passwd", ""))) {
            throw new ApiError(203, "密码错误");
        }
        String skey = Long.toHexString(st().random.nextLong()) + Long.toHexString(st().random.nextLong());
        // One device at a time: a login ends the account's older sessions (they get 103).
        st().sessions.values().removeIf(u.optString("uid")::equals);
        st().sessions.put(skey, u.optString("uid"));
        return obj("uid", u.optString("uid"), "skey", skey, "timestamp", String.valueOf(st().now()));
    }

    static void checkCode(String phone, String code) throws ApiError {
        String sent = phone == null ? null : st().smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(1, "验证码错误");
        }
    }

    static JSONObject sendSms(Req r) throws ApiError {
        String phone = r.s("phone", "");
        if (!phone.matches("\\d{5,20}")) {
            throw new ApiError(1, "手机号格式错误");
        }
        st().smsCodes.put(phone, String.format(Locale.US, "%06d", st().random.nextInt(1000000)));
        return null;
    }

    static JSONObject registerAccount(Req r) throws ApiError {
        Store s = st();
        String phone = r.s("account", "");
        checkCode(phone, r.s("verify_code"));
        if (s.userByAccount(phone) != null) {
            throw new ApiError(1, "该账号已注册");
        }
        if (r.s("passwd", "").isEmpty()) {
            throw new ApiError(1, "密码不能为空");
        }
        String name = r.s("real_name", r.s("nick_name", phone));
        String uid = s.newId();
        s.add("users", obj("uid", uid, "account", phone, "passwd", r.s("passwd"), "user_type", 1, "nick_name", name,
                "real_name", name, "true_real_name", name, "head", r.s("head", ""), "hospital", r.s("hospital", ""),
                "department", r.s("department", ""), "title", r.s("title", ""), "field", "", "resume", "",
                "auth_state", 0, "is_consult", 0, "time", s.now(), "wallet_base", 0));
        JSONObject template = s.section("settings").optJSONObject("service_template");
        JSONObject service = new JSONObject();
        for (String k : template == null ? new ArrayList<String>() : Store.keys(template)) {
            put(service, k, template.opt(k));
        }
        put(service, "service_id", s.newId());
        put(service, "doctor", uid);
        s.add("services", service);
        s.smsCodes.remove(phone);
        return null;
    }

    static JSONObject changePassword(Req r) throws ApiError {
        Store s = st();
        String account = r.s("account");
        if (account == null && s.user(s.sessions.get(r.s("skey", ""))) != null) {
            account = s.user(s.sessions.get(r.s("skey"))).optString("account");
        }
        checkCode(account, r.s("verify_code"));
        JSONObject u = s.userByAccount(account);
        if (u == null || r.s("passwd", "").isEmpty()) {
            throw new ApiError(1, "账号不存在");
        }
        put(u, "passwd", r.s("passwd"));
        s.smsCodes.remove(account);
        return null;
    }

    /** A registered doctor's profile, else the pre-registration profile kept for the phone, else {}. */
    static JSONObject doctorAuthInfo(Req r) {
        String phone = r.s("phone", "");
        JSONObject u = st().userByAccount(phone);
        if (Store.isDoctor(u)) {
            return obj("real_name", u.optString("real_name"), "nick_name", u.optString("nick_name"), "head", u.optString("head"),
                    "phone", phone, "department", u.optString("department"), "hospital", u.optString("hospital"),
                    "field", u.optString("field"), "is_v", u.optInt("is_v"), "title", u.optString("title"), "resume", u.optString("resume"));
        }
        JSONObject p = st().section("profiles").optJSONObject(phone);
        return p == null ? new JSONObject() : p;
    }

    /**
     * The doctor's certification state: 0 none, 1 under review, 2 certified, 3 refused; a review ends
     * after settings.auth_review_seconds, approved, and the doctor's is_v (the V mark) becomes 1.
     */
    static int authState(JSONObject u) {
        if (u.optInt("auth_state") == 1 && u.optLong("auth_time") + st().setting("auth_review_seconds", 5) <= st().now()) {
            put(u, "auth_state", 2);
            put(u, "is_v", 1);
        }
        return u.optInt("auth_state");
    }

    static JSONObject userInfo(Req r) throws ApiError {
        Store s = st();
        JSONObject u = s.user(r.target());
        if (u == null) {
            throw new ApiError(1, "用户不存在");
        }
        String uid = u.optString("uid");
        int groups = 0;
        JSONArray official = new JSONArray();
        for (JSONObject g : s.all("groups")) {
            int type = g.optInt("group_type");
            if ((type == 1 || type == 2) && Store.member(g, uid) != null) {
                groups++;
            }
            if (type == 1 && g.optString("owner").equals(uid)) {
                official.put(s.groupItem(g));
            }
        }
        JSONObject info = obj("account", u.optString("account"), "uid", Long.parseLong(uid), "user_type", u.optInt("user_type"),
                "account_state", u.optInt("account_state"), "auth_info", u.optString("auth_info"),
                "nick_name", u.optString("nick_name"), "real_name", u.optString("real_name"),
                "true_real_name", u.optString("true_real_name", Store.name(u)), "remark_name", s.remark(r.uid, uid),
                "head", u.optString("head"), "coupons_num", ConsultApi.ownCoupons(uid).size(),
                "doctor_rights", s.related(r.uid, uid) ? 1 : u.optInt("doctor_rights"), "follow_num", s.where("follows", "uid", uid).size(),
                "follower_num", s.where("follows", "to_uid", uid).size(), "group_num", groups,
                "tweet_num", s.where("articles", "uid", uid).size(), "is_follow", s.follows(r.uid, uid),
                "wallet_balance", uid.equals(r.uid) ? Store.money(s.balance(uid)) : "", "official_group_list", official);
        if (Store.isDoctor(u)) {
            JSONArray services = new JSONArray();
            for (JSONObject svc : s.where("services", "doctor", uid)) {
                services.put(ConsultApi.serviceItem(svc));
            }
            put(info, "doctor_info", obj("auth_state", authState(u), "department", u.optString("department"),
                    "field", u.optString("field"), "hospital", u.optString("hospital"), "resume", u.optString("resume"),
                    "title", u.optString("title"), "is_consult", u.optInt("is_consult"), "is_v", u.optInt("is_v"),
                    "consult_service_list", services));
        } else {
            put(info, "patient_info", patientInfo(u));
            JSONObject c = s.patientGroup(r.uid, uid, 4);
            put(info, "consult_info", obj("easemob_group_id", c == null ? "" : c.optString("easemob_group_id"),
                    "group_id", c == null ? "" : c.optString("group_id"), "consult_state", c == null ? 0 : s.consultState(c)));
            put(info, "visit_info", visitInfo(s.patientGroup(r.uid, uid, 3)));
        }
        return info;
    }

    static JSONObject patientInfo(JSONObject u) {
        return obj("age", u.optInt("age", -1), "sex", u.optInt("sex"), "patient_type", u.optString("patient_type"),
                "bmi", bmi(u), "body_height", u.optInt("body_height"), "body_weight", u.optInt("body_weight"),
                "is_vip", u.optBoolean("is_vip"), "personal_info", u.optString("personal_info"),
                "dm_info", obj("type", u.optInt("dm_type", -1), "diagnosis_time", u.optLong("diagnosis_time")));
    }

    static JSONObject visitInfo(JSONObject g) {
        return obj("group_id", g == null ? "" : g.optString("group_id"), "easemob_group_id", g == null ? "" : g.optString("easemob_group_id"),
                "visit_state", g == null ? 0 : g.optInt("visit_state"));
    }

    static String bmi(JSONObject u) {
        double h = u.optInt("body_height") / 100.0;
        return h > 0 && u.optInt("body_weight") > 0 ? String.format(Locale.US, "%.1f", u.optInt("body_weight") / (h * h)) : "";
    }

    static JSONObject userInfoBatch(Req r) {
        JSONArray list = new JSONArray();
        for (String uid : Store.split(r.s("uids"))) {
            JSONObject u = st().user(uid);
            if (u != null) {
                list.put(st().userItem(u, u.optLong("time")));
            }
        }
        return obj("total_num", list.length(), "hasnext", 0, "user_list", list);
    }

    /** A remark on another user (to_uid + remark_name), the paid-consult switch (is_consult) or own profile fields. */
    static JSONObject updateUserInfo(Req r) throws ApiError {
        Store s = st();
        JSONObject me = s.user(r.uid);
        String to = r.s("to_uid", r.uid);
        if (r.s("remark_name") != null && !to.equals(r.uid)) {
            if (s.user(to) == null) {
                throw new ApiError(1, "用户不存在");
            }
            for (JSONObject rm : s.where("remarks", "owner", r.uid)) {
                if (rm.optString("target").equals(to)) {
                    s.delete("remarks", rm);
                }
            }
            s.add("remarks", obj("owner", r.uid, "target", to, "remark_name", r.s("remark_name")));
            return null;
        }
        if (r.s("is_consult") != null) {
            put(me, "is_consult", r.s("is_consult").matches("1|true") ? 1 : 0);
        }
        for (String k : PROFILE_FIELDS) {
            if (r.s(k) != null) {
                put(me, k, r.s(k));
            }
        }
        return null;
    }

    static JSONObject qrSecret(Req r) {
        JSONObject me = st().user(r.uid);
        if (me.optString("qr_secret").isEmpty()) {
            put(me, "qr_secret", "http://doctorapp.example/?type=3&content=" + r.uid + "&secret=" + Long.toHexString(st().random.nextLong()));
        }
        return obj("secret", me.optString("qr_secret"));
    }

    // ---- follows, search, patients, invitations ----

    static JSONObject follow(Req r) throws ApiError {
        Store s = st();
        String to = r.s("to_uid", "");
        if (s.user(to) == null || to.equals(r.uid)) {
            throw new ApiError(1, "用户不存在");
        }
        for (JSONObject f : s.where("follows", "uid", r.uid)) {
            if (f.optString("to_uid").equals(to)) {
                s.delete("follows", f);
            }
        }
        // opt 0 follows, opt 1 unfollows: the app sends 1 once an unfollow is confirmed
        if (r.i("opt", 1) == 0) {
            s.add("follows", obj("uid", r.uid, "to_uid", to, "time", s.now()));
        }
        return null;
    }

    /** Users followed by to_uid (key "uid", other "to_uid") or following to_uid (the reverse). */
    static JSONObject followList(Req r, String key, String other) {
        Store s = st();
        String target = r.target();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject f : s.where("follows", key, target)) {
            JSONObject u = s.user(f.optString(other));
            if (u != null) {
                items.add(s.userItem(u, f.optLong("time")));
            }
        }
        if ("to_uid".equals(key) && target.equals(r.uid)) {
            s.markSeen(r.uid, "followers");
        }
        return ApiServer.cursorPage(r, items, "time", "uid", "user_list", false);
    }

    static JSONObject search(Req r) {
        String kw = r.s("keyword", "").toLowerCase(Locale.ROOT);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject u : st().all("users")) {
            boolean hit = false;
            for (String k : new String[] {"nick_name", "real_name", "account", "hospital"}) {
                hit |= !kw.isEmpty() && u.optString(k).toLowerCase(Locale.ROOT).contains(kw);
            }
            if (hit && !u.optString("uid").equals(r.uid)) {
                items.add(st().userItem(u, u.optLong("time")));
            }
        }
        return ApiServer.indexPage(r, items, "user_list");
    }

    static JSONObject myPatients(Req r) {
        Store s = st();
        List<JSONObject> items = new ArrayList<>();
        for (Map.Entry<String, Long> e : s.patients(r.uid).entrySet()) {
            JSONObject p = s.user(e.getKey());
            if (p == null) {
                continue;
            }
            JSONObject v = s.patientGroup(r.uid, e.getKey(), 3);
            JSONObject c = s.patientGroup(r.uid, e.getKey(), 4);
            items.add(obj("group_id", v == null ? "" : v.optString("group_id"), "uid", e.getKey(),
                    "nick_name", p.optString("nick_name"), "real_name", p.optString("real_name"), "head", p.optString("head"),
                    "consult_state", c == null ? 0 : s.consultState(c), "consult_group_id", c == null ? "" : c.optString("group_id"),
                    "consult_order_id", c == null ? "" : c.optString("consult_order_id"),
                    "consult_easemob_group_id", c == null ? "" : c.optString("easemob_group_id"),
                    "easemob_group_id", v == null ? "" : v.optString("easemob_group_id"), "sex", p.optInt("sex"),
                    "age", p.optInt("age", 1000), "time", e.getValue(), "patient_type", p.optString("patient_type"),
                    "visit_state", v == null ? 0 : v.optInt("visit_state")));
        }
        return ApiServer.cursorPage(r, items, "time", "uid", "user_list", false);
    }

    /** 206 when already invited (unless reminder=1, which renews it); 207 when the phone is a registered patient, now linked. */
    static JSONObject invite(Req r) throws ApiError {
        Store s = st();
        String phone = r.s("phone", "");
        if (!phone.matches("\\d{5,20}")) {
            throw new ApiError(1, "手机号格式错误");
        }
        JSONObject u = s.userByAccount(phone);
        if (Store.isDoctor(u)) {
            throw new ApiError(1, "该号码不是患者账号");
        }
        for (JSONObject inv : s.where("invites", "doctor", r.uid)) {
            if (inv.optString("phone").equals(phone)) {
                if (r.i("reminder", 0) != 1) {
                    throw new ApiError(206, "已经邀请过该患者");
                }
                put(inv, "invite_time", s.now());
                return null;
            }
        }
        s.add("invites", obj("doctor", r.uid, "phone", phone, "remark_name", r.s("remark_name", ""), "invite_time", s.now()));
        if (u != null) {
            s.relate(r.uid, u.optString("uid"));
            throw new ApiError(207, "该患者已注册，已加入患者列表");
        }
        return null;
    }

    static JSONObject inviteList(Req r) {
        Store s = st();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject inv : s.where("invites", "doctor", r.uid)) {
            JSONObject u = s.userByAccount(inv.optString("phone"));
            String uid = u == null ? "0" : u.optString("uid");
            String remark = inv.optString("remark_name");
            items.add(obj("uid", uid, "real_name", u == null ? "" : u.optString("real_name"),
                    "nick_name", u == null ? "" : u.optString("nick_name"), "phone", inv.optString("phone"),
                    "head", u == null ? "" : u.optString("head"), "remark_name", remark.isEmpty() ? s.remark(r.uid, uid) : remark,
                    "state", u == null ? 0 : 1, "invite_time", inv.optLong("invite_time")));
        }
        return ApiServer.cursorPage(r, items, "invite_time", "phone", "patient_list", false);
    }

    static JSONObject messages(Req r) {
        int type = r.i("message_type", 0);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : st().where("messages", "to", r.uid)) {
            if (type == 0 || m.optInt("message_type") == type) {
                items.add(obj("message_id", m.optString("message_id"), "content", m.optString("content"), "time", m.optLong("time")));
            }
        }
        st().markSeen(r.uid, "messages" + type);
        return ApiServer.cursorPage(r, items, "time", "message_id", "message_list", false);
    }

    // ---- collections ----

    /** The caller's folders; the app never creates one, so a first default folder is made here. */
    static List<JSONObject> folders(String uid) {
        List<JSONObject> list = st().where("collections", "owner", uid);
        if (list.isEmpty()) {
            list.add(st().add("collections", obj("collection_id", st().newId(), "owner", uid, "name", "默认收藏夹", "items", new JSONArray())));
        }
        return list;
    }

    static JSONArray folderItems(String uid) {
        JSONArray list = new JSONArray();
        for (JSONObject f : folders(uid)) {
            list.put(obj("collection_id", f.optString("collection_id"), "collection_name", f.optString("name"),
                    "collection_num", f.optJSONArray("items").length()));
        }
        return list;
    }

    static JSONObject folder(Req r) throws ApiError {
        for (JSONObject f : folders(r.uid)) {
            if (f.optString("collection_id").equals(r.s("collection_id"))) {
                return f;
            }
        }
        throw new ApiError(1, "收藏夹不存在");
    }

    static JSONObject collectionArticles(Req r) throws ApiError {
        JSONObject f = folder(r);
        List<JSONObject> items = new ArrayList<>();
        List<JSONObject> entries = Store.rows(f.optJSONArray("items"));
        entries.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        for (JSONObject e : entries) {
            JSONObject a = st().find("articles", "tid", e.optString("tid"));
            if (a != null) {
                items.add(tweetItem(a));
            }
        }
        JSONObject page = ApiServer.indexPage(r, items, "collection_list");
        put(page, "collection_name", f.optString("name"));
        return page;
    }

    static JSONObject addToCollection(Req r) throws ApiError {
        JSONObject f = folder(r);
        if (st().find("articles", "tid", r.s("tid", "")) == null) {
            throw new ApiError(1, "文章不存在");
        }
        for (JSONObject e : Store.rows(f.optJSONArray("items"))) {
            if (e.optString("tid").equals(r.s("tid"))) {
                return null;
            }
        }
        f.optJSONArray("items").put(obj("tid", r.s("tid"), "time", st().now()));
        return null;
    }

    static JSONObject manageCollection(Req r) throws ApiError {
        JSONObject f = folder(r);
        if (r.i("opt", 0) != 1) {
            throw new ApiError(1, "不支持的操作");
        }
        JSONArray items = f.optJSONArray("items");
        for (int i = items.length() - 1; i >= 0; i--) {
            if (items.optJSONObject(i).optString("tid").equals(r.s("tid"))) {
                items.remove(i);
            }
        }
        return null;
    }

    static JSONObject isCollected(Req r) {
        for (JSONObject f : folders(r.uid)) {
            for (JSONObject e : Store.rows(f.optJSONArray("items"))) {
                if (e.optString("tid").equals(r.s("tid"))) {
                    return obj("hasCollected", 1, "collection_id", f.optString("collection_id"));
                }
            }
        }
        return obj("hasCollected", 0, "collection_id", "");
    }

    // ---- articles ----

    static String articleUrl(JSONObject a) {
        return a.optString("url").isEmpty() ? st().base + "/article/" + a.optString("tid") : a.optString("url");
    }

    /** GetPersonalTweetsData.TweetItemData. */
    static JSONObject tweetItem(JSONObject a) {
        JSONObject author = st().user(a.optString("uid"));
        return obj("tid", a.optString("tid"), "title", a.optString("title"), "brief", a.optString("brief"),
                "cover", a.optString("cover"), "url", articleUrl(a), "author", Store.name(author), "deputy", a.optString("deputy"),
                "uid", a.optString("uid"), "state", a.optInt("state", 1), "author_head", author == null ? "" : author.optString("head"),
                "time", a.optLong("time"));
    }

    /** Listed articles, newest first; forDoctors keeps the doctor-facing ones. */
    static List<JSONObject> articles(boolean forDoctors) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : st().all("articles")) {
            if (!a.optBoolean("hidden") && (!forDoctors || a.optBoolean("for_doctor"))) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        return list;
    }

    static JSONObject articleList(Req r, boolean forDoctors) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : articles(forDoctors)) {
            JSONObject t = tweetItem(a);
            items.add(obj("id", t.optString("tid"), "title", t.optString("title"), "cover", t.optString("cover"),
                    "url", t.optString("url"), "time", t.optLong("time"), "brief", t.optString("brief"),
                    "author", t.optString("author"), "uid", t.optString("uid"), "is_follow", st().follows(r.uid, t.optString("uid")) ? 1 : 0,
                    "author_head", t.optString("author_head")));
        }
        JSONObject page = ApiServer.indexPage(r, items, "article_list");
        put(page, "refresh_time", items.isEmpty() ? 0 : items.get(0).optLong("time"));
        JSONArray banners = new JSONArray();
        for (JSONObject b : st().all("banners")) {
            JSONObject a = st().find("articles", "tid", b.optString("tid"));
            banners.put(obj("cover", b.optString("cover"), "url", a == null ? b.optString("url") : articleUrl(a),
                    "title", b.optString("title"), "time", b.optLong("time")));
        }
        put(page, "banner_list", banners);
        return page;
    }

    static JSONObject personalTweets(Req r) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : articles(false)) {
            if (a.optString("uid").equals(r.target())) {
                items.add(tweetItem(a));
            }
        }
        return ApiServer.cursorPage(r, items, "time", "tid", "tweet_list", false);
    }

    static JSONObject tweet(Req r) throws ApiError {
        JSONObject a = st().find("articles", "tid", r.s("tid", ""));
        if (a == null) {
            throw new ApiError(1, "文章不存在");
        }
        JSONObject t = tweetItem(a);
        return obj("tid", t.optString("tid"), "title", t.optString("title"), "deputy", t.optString("deputy"),
                "cover", t.optString("cover"), "url", t.optString("url"), "content", a.optString("content"),
                "brief", t.optString("brief"), "author", t.optString("author"), "author_head", t.optString("author_head"),
                "time", t.optLong("time"));
    }
}
