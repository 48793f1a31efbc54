/*
 * Stand-in server endpoints: consult services, applications and comments, visits, groups with
 * members and applications, coupons and red packets, and the wallet.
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ConsultApi {
    /** Seconds per duration_unit 0..3: day, week, month, year (the app's consult_unit_0..3). */
    private static final long[] UNIT_SECONDS = {86400, 604800, 2592000, 31536000};

    static void register() {
        api("/api/v1/consult/getApplyList", r -> orderList(r, "pending", "apply_list"));
        api("/api/v1/consult/getExpiredList", r -> {
            st().markSeen(r.uid, "expired");
            return orderList(r, "expired", "expired_list");
        });
        api("/api/v1/consult/agreeApply", ConsultApi::agree);
        api("/api/v1/consult/rejectApply", ConsultApi::reject);
        api("/api/v1/consult/getHistoryList", r -> consults(r, false));
        api("/api/v1/consult/getConsultList", r -> consults(r, true));
        api("/api/v1/consult/getDescription", ConsultApi::description);
        api("/api/v1/doctor/getComments", ConsultApi::comments);
        api("POST /api/v1/doctor/updatePrice", ConsultApi::updatePrice);
        api("/api/v1/visit/start", ConsultApi::startVisit);
        api("/api/v1/visit/stop", ConsultApi::stopVisit);
        api("GET /api/v1/visit/history", ConsultApi::visitHistory);
        api("/api/v1/group/getGroupList", ConsultApi::groupList);
        api("/api/v1/group/getGroupInfo", ConsultApi::groupInfo);
        api("/api/v1/group/getGroupInfoBatch", ConsultApi::groupInfoBatch);
        api("/api/v1/group/getGroupMemberList", ConsultApi::memberList);
        api("/api/v1/group/addGroupMember", ConsultApi::addMembers);
        api("/api/v1/group/deleteGroupMember", ConsultApi::deleteMembers);
        api("/api/v1/group/joinGroup", ConsultApi::joinGroup);
        api("/api/v1/group/getGroupApplyList", ConsultApi::applyList);
        api("/api/v1/coupon/getCouponPackage", r -> ApiServer.cursorPage(r, couponItems(ownCoupons(r.uid)), "active_time", "code", "coupon_list", true));
        api("/api/v1/coupon/addCoupon", ConsultApi::addCoupon);
        api("POST /api/v1/coupon/handOutCoupon", ConsultApi::handOutCoupons);
        api("/api/v1/red/handOutRedEnv", ConsultApi::sendRed);
        api("/api/v1/red/getRedEnv", ConsultApi::red);
        open("/debug/grabRed", ConsultApi::grabRed);
        api("/api/v1/wallet/getWalletInfo", ConsultApi::walletInfo);
        api("/api/v1/wallet/getIncomeDetails", ConsultApi::incomes);
        api("/api/v1/wallet/getTradeHistory", ConsultApi::trades);
        api("/api/v1/wallet/getWithdrawalRecords", ConsultApi::withdrawals);
        api("/api/v1/wallet/confirmWithdrawal", ConsultApi::withdraw);
    }

    static Store st() {
        return ApiServer.store;
    }

    // ---- services, orders, comments ----

    static List<JSONObject> comments(String doctor) {
        List<JSONObject> list = st().where("comments", "doctor", doctor);
        list.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        return list;
    }

    static String star(String doctor) {
        List<JSONObject> list = comments(doctor);
        double sum = 0;
        for (JSONObject c : list) {
            sum += c.optInt("star");
        }
        return String.format(Locale.US, "%.1f", list.isEmpty() ? 0 : sum / list.size());
    }

    static int buyers(JSONObject svc) {
        int n = 0;
        for (JSONObject o : st().where("orders", "service_id", svc.optString("service_id"))) {
            n += "agreed".equals(o.optString("state")) ? 1 : 0;
        }
        return n;
    }

    /** AccountInfo.ConsultService. */
    static JSONObject serviceItem(JSONObject svc) {
        String doctor = svc.optString("doctor");
        return obj("desp", svc.optString("desp"), "service_id", svc.optString("service_id"), "price", svc.optDouble("price", 0),
                "service_num", buyers(svc), "service_type", svc.optInt("service_type", 1), "duration_value", svc.optInt("duration_value"),
                "duration_unit", svc.optInt("duration_unit"), "comment_num", comments(doctor).size(), "star", star(doctor));
    }

    static JSONObject order(Req r) throws ApiError {
        JSONObject o = st().find("orders", "order_id", r.s("order_id", ""));
        if (o == null || !o.optString("doctor").equals(r.uid)) {
            throw new ApiError(1, "订单不存在");
        }
        return o;
    }

    static JSONObject orderList(Req r, String state, String listKey) {
        Store s = st();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : s.where("orders", "doctor", r.uid)) {
            JSONObject p = s.user(o.optString("patient"));
            JSONObject svc = s.find("services", "service_id", o.optString("service_id"));
            if (p != null && state.equals(s.orderState(o))) {
                items.add(obj("uid", p.optString("uid"), "head", p.optString("head"), "nick_name", p.optString("nick_name"),
                        "real_name", p.optString("real_name"), "sex", p.optInt("sex"), "age", p.optInt("age", 1000),
                        "patient_type", p.optString("patient_type"), "condition_desp", o.optString("condition_desp"),
                        "service_type", svc == null ? 1 : svc.optInt("service_type", 1), "order_id", o.optString("order_id"),
                        "pay_time", o.optLong("pay_time")));
            }
        }
        return ApiServer.cursorPage(r, items, "pay_time", "order_id", listKey, false);
    }

    /** Opens the consult: a type-4 chat group of doctor and patient that runs for the service's duration. */
    static JSONObject agree(Req r) throws ApiError {
        Store s = st();
        JSONObject o = order(r);
        JSONObject g = s.find("groups", "consult_order_id", o.optString("order_id"));
        if (g == null && !"pending".equals(s.orderState(o))) {
            throw new ApiError(1, "该申请已失效");
        }
        if (g == null) {
            JSONObject svc = s.find("services", "service_id", o.optString("service_id"));
            int unit = svc == null ? 0 : Math.max(0, Math.min(3, svc.optInt("duration_unit")));
            long duration = (svc == null ? 1 : Math.max(1, svc.optInt("duration_value", 1))) * UNIT_SECONDS[unit];
            g = s.newGroup(4, "", "", r.uid, o.optString("patient"));
            put(g, "patient_uid", o.optString("patient"));
            put(g, "consult_state", 1);
            put(g, "consult_order_id", o.optString("order_id"));
            put(g, "start_time", s.now());
            put(g, "end_time", s.now() + duration);
            put(g, "condition_desp", o.optString("condition_desp"));
            put(o, "state", "agreed");
            s.relate(r.uid, o.optString("patient"));
        }
        return obj("group_id", g.optString("group_id"), "easemob_group_id", g.optString("easemob_group_id"));
    }

    /** Refuses the application and refunds the patient, which shows in the trade history. */
    static JSONObject reject(Req r) throws ApiError {
        Store s = st();
        JSONObject o = order(r);
        if (!"pending".equals(s.orderState(o))) {
            throw new ApiError(1, "该申请已失效");
        }
        put(o, "state", "rejected");
        s.add("trades", obj("trade_id", s.newId(), "doctor", r.uid, "order_id", o.optString("order_id"), "trade_type", 1,
                "trade_time", s.now(), "trade_amount", Store.money(o.optDouble("price", 0)),
                "comment", "退款给 " + Store.name(s.user(o.optString("patient")))));
        return null;
    }

    /** Running consults (cursor start_time/uid) or finished ones (cursor end_time/group_id, optional patient_id). */
    static JSONObject consults(Req r, boolean running) {
        Store s = st();
        List<JSONObject> items = new ArrayList<>();
        String patient = r.s("patient_id", "");
        for (JSONObject g : s.where("groups", "owner", r.uid)) {
            JSONObject p = s.user(g.optString("patient_uid"));
            if (g.optInt("group_type") != 4 || p == null || (s.consultState(g) == 1) != running
                    || !patient.isEmpty() && !patient.equals(p.optString("uid"))) {
                continue;
            }
            JSONObject item = obj("uid", p.optString("uid"), "age", p.optInt("age", 1000), "real_name", p.optString("real_name"),
                    "nick_name", p.optString("nick_name"), "sex", p.optInt("sex"), "condition_desp", g.optString("condition_desp"),
                    "patient_type", p.optString("patient_type"), "easemob_group_id", g.optString("easemob_group_id"),
                    "consult_state", s.consultState(g), "start_time", g.optLong("start_time"), "end_time", g.optLong("end_time"),
                    "group_id", g.optString("group_id"), "head", p.optString("head"));
            put(item, "group_head", s.groupHead(g));
            put(item, "group_name", s.groupName(g));
            items.add(item);
        }
        if (!running) {
            s.markSeen(r.uid, "consult_history");
        }
        return running ? ApiServer.cursorPage(r, items, "start_time", "uid", "consult_list", false)
                : ApiServer.cursorPage(r, items, "end_time", "group_id", "consult_list", false);
    }

    static JSONObject description(Req r) throws ApiError {
        Store s = st();
        String doctor = r.s("doctor_uid", "");
        JSONObject svc = s.find("services", "service_id", r.s("service_id", ""));
        if (svc == null && !s.where("services", "doctor", doctor).isEmpty()) {
            svc = s.where("services", "doctor", doctor).get(0);
        }
        if (svc == null) {
            throw new ApiError(1, "服务不存在");
        }
        JSONObject d = s.user(svc.optString("doctor"));
        JSONObject g = s.patientGroup(d.optString("uid"), r.uid, 4);
        JSONObject item = serviceItem(svc);
        return obj("service_desp", svc.optString("desp"), "logo", svc.optString("logo"), "service_title", svc.optString("title"),
                "service_id", svc.optString("service_id"), "service_type", item.optInt("service_type"), "price", item.optDouble("price"),
                "coupon_max", svc.optDouble("coupon_max", 0), "duration_value", item.optInt("duration_value"),
                "duration_unit", item.optInt("duration_unit"), "star", item.optString("star"), "comment_num", item.optInt("comment_num"),
                "service_num", item.optInt("service_num"), "buy_num", item.optInt("service_num"),
                "group_id", g == null ? "" : g.optString("group_id"), "easemob_group_id", g == null ? "" : g.optString("easemob_group_id"),
                "order_id", g == null ? "" : g.optString("consult_order_id"), "is_consult", d.optInt("is_consult"),
                "consult_state", g == null ? 0 : s.consultState(g), "doctor_info", s.userItem(d, d.optLong("time")));
    }

    static JSONObject comments(Req r) {
        String doctor = r.s("to_uid", r.uid);
        Map<String, Integer> tags = new LinkedHashMap<>();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject c : comments(doctor)) {
            JSONArray own = new JSONArray();
            for (String t : Store.strings(c.optJSONArray("tags"))) {
                tags.merge(t, 1, Integer::sum);
                own.put(obj("tag_desp", t, "number", 1));
            }
            JSONObject p = st().user(c.optString("uid"));
            items.add(obj("comment_id", c.optString("comment_id"), "nick_name", p == null ? "" : p.optString("nick_name"),
                    "star", String.valueOf(c.optInt("star")), "message", c.optString("message"), "time", (int) c.optLong("time"),
                    "tag_list", own));
        }
        JSONArray tagList = new JSONArray();
        tags.forEach((t, n) -> tagList.put(obj("tag_desp", t, "number", n)));
        if (doctor.equals(r.uid)) {
            st().markSeen(r.uid, "comments");
        }
        JSONObject page = ApiServer.indexPage(r, items, "comment_list");
        put(page, "page_index", r.i("page_index", 0));
        put(page, "tag_list", tagList);
        return page;
    }

    static JSONObject updatePrice(Req r) throws ApiError {
        JSONObject svc = st().find("services", "service_id", r.s("service_id", ""));
        if (svc == null || !svc.optString("doctor").equals(r.uid)) {
            throw new ApiError(1, "服务不存在");
        }
        put(svc, "price", r.d("price", 0));
        return null;
    }

    // ---- visits ----

    /** Opens a visit group with the patient; 201 with the running one's ids when one is open. */
    static JSONObject startVisit(Req r) throws ApiError {
        Store s = st();
        JSONObject p = s.user(r.s("to_uid", ""));
        if (p == null || Store.isDoctor(p)) {
            throw new ApiError(1, "患者未注册");
        }
        JSONObject g = s.patientGroup(r.uid, p.optString("uid"), 3);
        if (g != null && g.optInt("visit_state") == 1) {
            throw new ApiError(201, "随访已开启", obj("group_id", g.optString("group_id"), "easemob_group_id", g.optString("easemob_group_id")));
        }
        g = s.newGroup(3, "", "", r.uid, p.optString("uid"));
        put(g, "patient_uid", p.optString("uid"));
        put(g, "visit_state", 1);
        s.relate(r.uid, p.optString("uid"));
        return obj("group_id", g.optString("group_id"), "easemob_group_id", g.optString("easemob_group_id"));
    }

    static JSONObject stopVisit(Req r) throws ApiError {
        Store s = st();
        JSONObject g = s.group(r.s("group_id"));
        if (g == null) {
            g = s.patientGroup(r.uid, r.s("to_uid", ""), 3);
        }
        if (g == null || g.optInt("group_type") != 3 || !g.optString("owner").equals(r.uid)) {
            throw new ApiError(1, "随访不存在");
        }
        if (g.optInt("visit_state") != 1) {
            throw new ApiError(201, "随访已关闭");
        }
        put(g, "visit_state", 2);
        put(g, "stop_time", s.now());
        return null;
    }

    /** The doctor's closed visit groups, newest first (cursor time/group_id), as visit_list. */
    static JSONObject visitHistory(Req r) {
        Store s = st();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : s.where("groups", "owner", r.uid)) {
            JSONObject p = s.user(g.optString("patient_uid"));
            if (g.optInt("group_type") == 3 && g.optInt("visit_state") != 1 && p != null) {
                items.add(obj("group_id", g.optString("group_id"), "easemob_group_id", g.optString("easemob_group_id"),
                        "group_name", s.groupName(g), "uid", p.optString("uid"), "nick_name", p.optString("nick_name"),
                        "real_name", p.optString("real_name"), "remark_name", s.remark(r.uid, p.optString("uid")),
                        "head", p.optString("head"), "visit_state", g.optInt("visit_state"),
                        "start_time", g.optLong("time"), "time", g.optLong("stop_time", g.optLong("time"))));
            }
        }
        return ApiServer.cursorPage(r, items, "time", "group_id", "visit_list", false);
    }

    // ---- groups ----

    static JSONObject group(Req r) throws ApiError {
        JSONObject g = st().group(r.s("group_id", r.s("easemob_group_id")));
        if (g == null || g.optInt("group_type") == 0) {
            throw new ApiError(1, "群组不存在");
        }
        return g;
    }

    static JSONObject groupList(Req r) {
        String target = r.target();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : st().all("groups")) {
            int type = g.optInt("group_type");
            if ((type == 1 || type == 2) && Store.member(g, target) != null) {
                items.add(st().groupItem(g));
            }
        }
        return ApiServer.cursorPage(r, items, "time", "group_id", "group_list", false);
    }

    static JSONObject pendingApply(JSONObject g, String uid) {
        for (JSONObject a : st().where("group_applies", "group_id", g.optString("group_id"))) {
            if (a.optString("uid").equals(uid) && a.optInt("state") == 0) {
                return a;
            }
        }
        return null;
    }

    static JSONObject groupInfo(Req r) throws ApiError {
        Store s = st();
        JSONObject g = group(r);
        JSONArray doctors = new JSONArray();
        JSONArray assistants = new JSONArray();
        // The group's doctors are the doctors who run it (role 1); they can't quit, plain members can.
        for (JSONObject m : Store.rows(g.optJSONArray("members"))) {
            JSONObject u = s.user(m.optString("uid"));
            if (u != null && m.optInt("role") == 2) {
                assistants.put(s.userItem(u, m.optLong("time")));
            } else if (Store.isDoctor(u) && m.optInt("role") == 1) {
                doctors.put(s.userItem(u, m.optLong("time")));
            }
        }
        JSONObject item = s.groupItem(g);
        JSONObject info = obj("group_id", item.optString("group_id"), "easemob_group_id", item.optString("easemob_group_id"),
                "group_name", item.optString("group_name"), "group_desp", item.optString("group_desp"),
                "group_head", item.optString("group_head"), "group_type", item.optInt("group_type"),
                "consult_state", item.optInt("consult_state"),
                "join_state", Store.member(g, r.uid) != null ? 2 : pendingApply(g, r.uid) != null ? 1 : 3,
                "doctor_list", doctors, "assistant_list", assistants, "consult_order_id", item.optString("consult_order_id"),
                "member_limit", g.optInt("member_limit", 200), "member_num", item.optInt("group_members"),
                "visit_state", item.optInt("visit_state"), "consult_start_time", item.optLong("consult_start_time"),
                "consult_end_time", item.optLong("consult_end_time"), "consult_condition_desp", item.optString("consult_condition_desp"));
        JSONObject p = s.user(g.optString("patient_uid"));
        if (p != null) {
            put(info, "patient", obj("uid", p.optString("uid"), "age", p.optInt("age", 1000), "real_name", p.optString("real_name"),
                    "nick_name", p.optString("nick_name"), "head", p.optString("head"), "sex", p.optInt("sex"),
                    "patient_type", p.optString("patient_type")));
        }
        return info;
    }

    /** Looked up by chat group id; an unknown or removed group comes back with group_type 0. */
    static JSONObject groupInfoBatch(Req r) {
        JSONArray list = new JSONArray();
        for (String id : Store.split(r.s("group_id_list"))) {
            JSONObject g = st().group(id);
            list.put(g != null ? st().groupItem(g) : obj("easemob_group_id", id, "group_id", "", "group_type", 0, "group_state", 0));
        }
        return obj("group_list", list);
    }

    static JSONObject memberList(Req r) throws ApiError {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : Store.rows(group(r).optJSONArray("members"))) {
            JSONObject u = st().user(m.optString("uid"));
            if (u != null) {
                items.add(st().userItem(u, m.optLong("time")));
            }
        }
        return ApiServer.cursorPage(r, items, "time", "uid", "user_list", false);
    }

    /** Accepts applicants or adds invited users; admins may, and so may any member of a normal or doctor group. */
    static JSONObject addMembers(Req r) throws ApiError {
        Store s = st();
        JSONObject g = group(r);
        if (!Store.isAdmin(g, r.uid) && !(g.optInt("group_type") <= 2 && Store.member(g, r.uid) != null)) {
            throw new ApiError(1, "没有权限");
        }
        for (String uid : Store.split(r.s("uid_list"))) {
            if (s.user(uid) == null || Store.member(g, uid) != null) {
                continue;
            }
            if (Store.members(g).size() >= g.optInt("member_limit", 200)) {
                throw new ApiError(1, "群成员已满");
            }
            s.addMember(g, uid, r.i("role", 0));
            JSONObject apply = pendingApply(g, uid);
            if (apply != null) {
                put(apply, "state", 1);
            }
            ApiServer.chat.event(uid, apply != null ? "applicationAccept" : "invitationReceived", g, r.uid, "");
        }
        return null;
    }

    /** Removes members (admins) or quits (uid_list = self; the owner can't quit). */
    static JSONObject deleteMembers(Req r) throws ApiError {
        JSONObject g = group(r);
        for (String uid : Store.split(r.s("uid_list"))) {
            if (uid.equals(g.optString("owner")) || !uid.equals(r.uid) && !Store.isAdmin(g, r.uid)) {
                throw new ApiError(1, "没有权限");
            }
            if (Store.member(g, uid) != null) {
                st().removeMember(g, uid);
                if (!uid.equals(r.uid)) {
                    ApiServer.chat.event(uid, "userRemoved", g, r.uid, "");
                }
            }
        }
        return null;
    }

    /** opt 0: the caller applies to join; opt 1: an admin refuses to_uid's application. */
    static JSONObject joinGroup(Req r) throws ApiError {
        Store s = st();
        JSONObject g = group(r);
        if (r.i("opt", 0) == 0) {
            if (Store.member(g, r.uid) != null || g.optInt("group_type") > 2) {
                throw new ApiError(1, "不能申请加入该群");
            }
            if (pendingApply(g, r.uid) == null) {
                s.add("group_applies", obj("group_id", g.optString("group_id"), "uid", r.uid, "time", s.now(), "state", 0));
                ApiServer.chat.event(g.optString("owner"), "applicationReceived", g, r.uid, "");
            }
            return null;
        }
        JSONObject apply = pendingApply(g, r.s("to_uid", ""));
        if (!Store.isAdmin(g, r.uid) || apply == null) {
            throw new ApiError(1, "申请不存在");
        }
        put(apply, "state", 2);
        ApiServer.chat.event(apply.optString("uid"), "applicationDeclined", g, r.uid, "");
        return null;
    }

    static JSONObject applyList(Req r) {
        Store s = st();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : s.all("group_applies")) {
            JSONObject g = s.group(a.optString("group_id"));
            JSONObject u = s.user(a.optString("uid"));
            if (a.optInt("state") == 0 && g != null && u != null && Store.isAdmin(g, r.uid)) {
                items.add(obj("uid", u.optString("uid"), "real_name", u.optString("real_name"), "nick_name", u.optString("nick_name"),
                        "head", u.optString("head"), "group_id", g.optString("group_id"), "group_name", s.groupName(g),
                        "group_type", g.optInt("group_type"), "easemob_group_id", g.optString("easemob_group_id"),
                        "user_type", u.optInt("user_type"), "time", a.optLong("time")));
            }
        }
        return ApiServer.cursorPage(r, items, "time", "group_id", "user_list", false);
    }

    // ---- coupons and red packets ----

    /** The user's coupons that are neither given away nor expired. */
    static List<JSONObject> ownCoupons(String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : st().where("coupons", "owner", uid)) {
            long expire = c.optLong("expire_time");
            if (c.optInt("state") == 0 && (expire == 0 || expire > st().now())) {
                list.add(c);
            }
        }
        return list;
    }

    static JSONObject couponItem(JSONObject c) {
        return obj("type", c.optInt("type", 2), "code", c.optString("code"), "price", c.optString("price"), "name", c.optString("name"),
                "icon", c.optString("icon"), "active_time", c.optLong("active_time"), "expire_time", c.optLong("expire_time"));
    }

    static List<JSONObject> couponItems(List<JSONObject> coupons) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : coupons) {
            list.add(couponItem(c));
        }
        return list;
    }

    /** Claims an unowned code for the caller. */
    static JSONObject addCoupon(Req r) throws ApiError {
        Store s = st();
        JSONObject c = s.find("coupons", "code", r.s("coupon", ""));
        if (c == null) {
            throw new ApiError(1, "优惠码不存在");
        }
        if (!c.optString("owner").isEmpty()) {
            throw new ApiError(1, "该优惠码已被使用");
        }
        if (c.optLong("expire_time") != 0 && c.optLong("expire_time") < s.now()) {
            throw new ApiError(1, "该优惠码已过期");
        }
        put(c, "owner", r.uid);
        put(c, "state", 0);
        put(c, "active_time", s.now());
        s.add("messages", obj("message_id", s.newId(), "to", r.uid, "message_type", 2, "time", s.now(),
                "content", "您已成功领取" + c.optString("name") + "（" + c.optString("price") + "元）"));
        return couponItem(c);
    }

    /** The caller's usable coupons named by the comma list, or an error when any is not. */
    static List<JSONObject> spend(Req r) throws ApiError {
        Set<String> own = new HashSet<>();
        for (JSONObject c : ownCoupons(r.uid)) {
            own.add(c.optString("code"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (String code : Store.split(r.s("coupons"))) {
            if (!own.remove(code)) {
                throw new ApiError(1, "优惠券不可用：" + code);
            }
            list.add(st().find("coupons", "code", code));
        }
        if (list.isEmpty()) {
            throw new ApiError(1, "请选择优惠券");
        }
        return list;
    }

    static JSONObject handOutCoupons(Req r) throws ApiError {
        Store s = st();
        JSONObject p = s.user(r.s("to_uid", ""));
        if (p == null) {
            throw new ApiError(1, "用户不存在");
        }
        for (JSONObject c : spend(r)) {
            put(c, "owner", p.optString("uid"));
            put(c, "given_by", r.uid);
            put(c, "active_time", s.now());
        }
        return null;
    }

    /** Puts the coupons into a red packet for the group and posts its bubble (type 17) into the group chat. */
    static JSONObject sendRed(Req r) throws ApiError {
        Store s = st();
        JSONObject g = s.group(r.s("group_id", r.s("easemob_group_id")));
        if (g == null || Store.member(g, r.uid) == null) {
            throw new ApiError(1, "群组不存在");
        }
        JSONArray codes = new JSONArray();
        for (JSONObject c : spend(r)) {
            put(c, "state", 1);
            codes.put(c.optString("code"));
        }
        String redId = s.newId();
        s.add("reds", obj("red_id", redId, "sender", r.uid, "group_id", g.optString("group_id"),
                "easemob_group_id", g.optString("easemob_group_id"), "red_type", r.i("type", 1), "coupons", codes,
                "winners", new JSONArray(), "time", s.now()));
        ApiServer.chat.postToGroup(r.uid, g, "[红包]", obj("msg.content.type", 17, "message.hongbao.id", redId, "msg.uid", r.uid));
        return obj("red_id", redId);
    }

    static JSONObject red(Req r) throws ApiError {
        Store s = st();
        JSONObject red = s.find("reds", "red_id", r.s("red_id", ""));
        if (red == null) {
            throw new ApiError(1, "红包不存在");
        }
        JSONArray winners = new JSONArray();
        JSONObject data = obj("red_id", red.optString("red_id"), "red_type", red.optInt("red_type"), "my_state", 0,
                "winner_list", winners, "red_num", red.optJSONArray("coupons").length(),
                "winner_num", red.optJSONArray("winners").length());
        for (JSONObject w : Store.rows(red.optJSONArray("winners"))) {
            JSONObject u = s.user(w.optString("uid"));
            JSONObject c = s.find("coupons", "code", w.optString("code"));
            winners.put(obj("uid", w.optString("uid"), "real_name", u == null ? "" : u.optString("real_name"),
                    "nick_name", u == null ? "" : u.optString("nick_name"), "head", u == null ? "" : u.optString("head"),
                    "prize", c == null ? "" : c.optString("name"), "time", w.optLong("time")));
            if (w.optString("uid").equals(r.uid) && c != null) {
                put(data, "my_prize", couponItem(c));
                put(data, "my_state", 1);
            }
        }
        return data;
    }

    /** Run-only: a patient (who uses another app) grabs the next coupon of a red packet; posts the type-18 notice. */
    static JSONObject grabRed(Req r) throws ApiError {
        Store s = st();
        JSONObject red = s.find("reds", "red_id", r.s("red_id", ""));
        String uid = r.s("uid", "");
        JSONObject g = red == null ? null : s.group(red.optString("group_id"));
        if (red == null || s.user(uid) == null || g != null && Store.member(g, uid) == null) {
            throw new ApiError(1, "no such red packet or user");
        }
        Set<String> won = new HashSet<>();
        for (JSONObject w : Store.rows(red.optJSONArray("winners"))) {
            if (w.optString("uid").equals(uid)) {
                throw new ApiError(1, "already grabbed");
            }
            won.add(w.optString("code"));
        }
        for (String code : Store.strings(red.optJSONArray("coupons"))) {
            if (!won.contains(code)) {
                red.optJSONArray("winners").put(obj("uid", uid, "code", code, "time", s.now()));
                JSONObject c = s.find("coupons", "code", code);
                put(c, "owner", uid);
                put(c, "state", 0);
                if (g != null) {
                    ApiServer.chat.postToGroup(uid, g, "领取了红包", obj("msg.content.type", 18, "message.hongbao.id",
                            red.optString("red_id"), "msg.uid", uid));
                }
                return obj("code", code);
            }
        }
        throw new ApiError(1, "red packet is empty");
    }

    // ---- wallet ----

    static List<JSONObject> agreedOrders(String doctor) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : st().where("orders", "doctor", doctor)) {
            if ("agreed".equals(o.optString("state"))) {
                list.add(o);
            }
        }
        return list;
    }

    static JSONObject walletInfo(Req r) {
        double total = 0;
        Set<String> patients = new HashSet<>();
        for (JSONObject o : agreedOrders(r.uid)) {
            total += o.optDouble("price", 0);
            patients.add(o.optString("patient"));
        }
        return obj("patient_num", patients.size(), "service_num", agreedOrders(r.uid).size(),
                "total_income", Store.money(total), "wallet_balance", Store.money(st().balance(r.uid)));
    }

    static JSONObject incomes(Req r) {
        Store s = st();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : agreedOrders(r.uid)) {
            JSONObject p = s.user(o.optString("patient"));
            JSONObject svc = s.find("services", "service_id", o.optString("service_id"));
            JSONObject g = s.find("groups", "consult_order_id", o.optString("order_id"));
            items.add(obj("order_id", o.optString("order_id"), "service_name", svc == null ? "" : svc.optString("title"),
                    "order_price", o.optDouble("price", 0), "order_start_time", g == null ? o.optLong("pay_time") : g.optLong("start_time"),
                    "income_state", s.incomeState(o), "patient_real_name", p == null ? "" : p.optString("real_name"),
                    "patient_nick_name", p == null ? "" : p.optString("nick_name")));
        }
        return ApiServer.cursorPage(r, items, "order_start_time", "order_id", "order_list", false);
    }

    static JSONObject trades(Req r) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject t : st().where("trades", "doctor", r.uid)) {
            items.add(obj("trade_id", t.optString("trade_id"), "order_id", t.optString("order_id"), "trade_type", t.optInt("trade_type"),
                    "trade_time", (int) t.optLong("trade_time"), "trade_amount", t.optString("trade_amount"), "comment", t.optString("comment")));
        }
        return ApiServer.cursorPage(r, items, "trade_time", "trade_id", "trade_list", false);
    }

    static JSONObject withdrawals(Req r) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject w : st().where("withdrawals", "doctor", r.uid)) {
            items.add(obj("withdrawal_id", Long.parseLong(w.optString("withdrawal_id")), "withdrawal_amount", w.optString("withdrawal_amount"),
                    "bank_name", w.optString("bank_name"), "withdrawal_time", w.optLong("withdrawal_time"),
                    "withdrawal_state", w.optInt("withdrawal_state"), "bank_card", w.optString("bank_card")));
        }
        return ApiServer.cursorPage(r, items, "withdrawal_time", "withdrawal_id", "withdrawal_list", false);
    }

    /** Checks the withdrawal password (MD5), the console's bank list and limits and the balance, then records the withdrawal. */
    static JSONObject withdraw(Req r) throws ApiError {
        Store s = st();
        JSONObject me = s.user(r.uid);
        String passwd = me.optString("withdraw_passwd", me.optString("passwd"));
        if (!passwd.equalsIgnoreCase(r.s("passwd", ""))) {
            throw new ApiError(1, "提现密码错误");
        }
        double amount = r.d("withdrawal_amount", 0);
        JSONObject limits = s.section("console").optJSONObject("withdrawal");
        double min = limits == null ? 0 : limits.optDouble("min_amount", 0);
        double max = limits == null ? Double.MAX_VALUE : limits.optDouble("max_amount", Double.MAX_VALUE);
        if (amount <= 0 || amount < min || amount > max) {
            throw new ApiError(1, "提现金额须在" + Store.money(min) + "至" + Store.money(max) + "元之间");
        }
        boolean bank = false;
        for (JSONObject b : Store.rows(limits == null ? null : limits.optJSONArray("support_bank_list"))) {
            bank |= b.optString("bank_code").equals(r.s("bank_id")) || b.optString("bank_name").equals(r.s("bank_name"));
        }
        if (!bank || r.s("bank_card", "").isEmpty()) {
            throw new ApiError(1, "不支持该银行卡");
        }
        JSONObject w = null;
        for (JSONObject old : s.where("withdrawals", "doctor", r.uid)) {
            if (old.optLong("withdrawal_time") >= s.now() - 10 && old.optString("bank_card").equals(r.s("bank_card"))
                    && old.optDouble("withdrawal_amount") == amount) {
                w = old; // the app's retry of a request that timed out
            }
        }
        if (w == null) {
            if (amount > s.balance(r.uid) + 1e-9) {
                throw new ApiError(1, "余额不足");
            }
            w = s.add("withdrawals", obj("withdrawal_id", s.newId(), "doctor", r.uid, "withdrawal_amount", Store.money(amount),
                    "bank_name", r.s("bank_name", ""), "bank_id", r.s("bank_id", ""), "bank_card", r.s("bank_card"),
                    "real_name", r.s("real_name", Store.name(me)), "withdrawal_time", s.now(), "withdrawal_state", 1,
                    "payment_time", s.now() + s.setting("payment_delay_seconds", 172800)));
        }
        return obj("payment_time", w.optLong("payment_time"), "real_name", w.optString("real_name"), "bank_name", w.optString("bank_name"),
                "bank_card", w.optString("bank_card"), "withdrawl_amount", w.optString("withdrawal_amount"));
    }
}
