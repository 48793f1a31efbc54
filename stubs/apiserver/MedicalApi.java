/*
 * Stand-in server endpoints: patients' health data (glucose, blood pressure, diet, medicine, case
 * records), the doctor's patient records, doctor records and their courses, certification info
 * and the reminder counters.
 */
package apiserver;

import static apiserver.ApiServer.api;
import static apiserver.Store.obj;
import static apiserver.Store.put;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MedicalApi {
    /** Health tables with the time that dates a row and the record type code the reminders use. */
    private static final Object[][] KINDS = {
            {"blood_pressure", "record_time", 1}, {"diet", "record_time", 2}, {"medicine", "record_time", 3},
            {"medicine_plans", "edit_time", 4}, {"cases", "visiting_time", 5}, {"glucose", "time", 6}};
    private static final String[] RECORD_FIELDS = {"real_name", "case_id", "desp", "diagnosis", "remark", "phone"};

    static void register() {
        api("/api/v1/medical/getBloodRecord", MedicalApi::glucose);
        // Run-only: a patient's own app records a finger-blood reading now.
        ApiServer.open("/debug/glucose", r -> st().add("glucose", obj("id", st().newId(), "uid", r.s("uid"), "type", r.s("type"),
                "value", r.s("value"), "time", st().now(), "remarks", r.s("remarks", ""))));
        api("/api/v1/medical/getMedicalRecordList", MedicalApi::caseList);
        api("/api/v1/medical/getMedicalRecordMix", MedicalApi::mix);
        api("GET /api/v1/medical/bloodpressure", r -> healthList(r, "blood_pressure"));
        api("GET /api/v1/medical/diet", r -> healthList(r, "diet"));
        api("GET /api/v1/medical/medicine", r -> healthList(r, "medicine"));
        api("GET /api/v1/account/authInfo", r -> {
            JSONObject me = st().user(r.uid);
            return obj("uid", r.uid, "auth_state", AccountApi.authState(me), "timestamp", me.optLong("auth_time"));
        });
        api("POST /api/v1/account/sendAuthInfo", MedicalApi::sendAuthInfo);
        api("GET /api/v1/console/getReminder", MedicalApi::reminder);
        api("GET /api/v1/medical/patientRecord", MedicalApi::patientRecords);
        api("POST /api/v1/medical/delPatientRecord", MedicalApi::deletePatient);
        api("GET /api/v1/medical/doctorRecord", MedicalApi::doctorRecord);
        api("POST /api/v1/medical/doctorRecord", MedicalApi::addDoctorRecord);
        api("PUT /api/v1/medical/doctorRecord", MedicalApi::updateDoctorRecord);
        api("DELETE /api/v1/medical/doctorRecord", r -> {
            JSONObject rec = ownRecord(r);
            for (JSONObject c : st().where("courses", "record_id", rec.optString("record_id"))) {
                st().delete("courses", c);
            }
            st().delete("doctor_records", rec);
            return null;
        });
        api("GET /api/v1/medical/doctorRecordCourse", MedicalApi::courses);
        api("POST /api/v1/medical/doctorRecordCourse", r -> saveCourse(r, true));
        api("PUT /api/v1/medical/doctorRecordCourse", r -> saveCourse(r, false));
        api("DELETE /api/v1/medical/doctorRecordCourse", r -> {
            st().delete("courses", course(r));
            return null;
        });
    }

    static Store st() {
        return ApiServer.store;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows, String timeKey) {
        rows.sort((a, b) -> Long.compare(b.optLong(timeKey), a.optLong(timeKey)));
        return rows;
    }

    static long dayStart(long t) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochSecond(t).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
    }

    static JSONObject without(JSONObject row, String key) {
        JSONObject copy = new JSONObject();
        for (String k : Store.keys(row)) {
            if (!k.equals(key)) {
                put(copy, k, row.opt(k));
            }
        }
        return copy;
    }

    // ---- health data ----

    /** One day's finger-blood records (type 1, day_time) or page_num days before page_time (type 2). */
    static JSONObject glucose(Req r) {
        List<JSONObject> rows = newestFirst(st().where("glucose", "uid", r.target()), "time");
        Map<Long, JSONArray> days = new LinkedHashMap<>();
        long day = dayStart(r.l("day_time", st().now()));
        for (JSONObject g : rows) {
            long t = g.optLong("time");
            long d = dayStart(t);
            boolean wanted = r.i("type", 2) == 1 ? d == day : r.i("page_flag", 0) == 0 || t < r.l("page_time", 0);
            if (wanted && (days.containsKey(d) || days.size() < Math.max(1, r.i("page_num", 5)))) {
                days.computeIfAbsent(d, k -> new JSONArray()).put(without(g, "uid"));
            }
        }
        JSONArray list = new JSONArray();
        days.forEach((d, recs) -> list.put(obj("day_time", d, "record_list", recs)));
        return obj("total_num", rows.size(), "day_list", list);
    }

    static JSONObject caseItem(JSONObject c) {
        JSONArray urls = c.optJSONArray("record_url");
        return obj("record_type", c.optInt("record_type"), "regular", obj("record_id", c.optString("record_id"),
                "hospital", c.optString("hospital"), "visiting_time", c.optLong("visiting_time"),
                "record_url", urls == null ? new JSONArray() : urls));
    }

    /** 201 ("no data") when the page is empty. */
    static JSONObject caseList(Req r) throws ApiError {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject c : newestFirst(st().where("cases", "uid", r.target()), "visiting_time")) {
            items.add(caseItem(c));
        }
        JSONObject page = ApiServer.indexPage(r, items, "record_list");
        if (page.optJSONArray("record_list").length() == 0) {
            throw new ApiError(201, "暂无数据", page);
        }
        return page;
    }

    static JSONObject mix(Req r) throws ApiError {
        Store s = st();
        JSONObject p = s.user(r.s("to_uid", ""));
        if (p == null) {
            throw new ApiError(1, "用户不存在");
        }
        String uid = p.optString("uid");
        JSONArray pressures = new JSONArray();
        for (JSONObject b : newestFirst(s.where("blood_pressure", "uid", uid), "record_time")) {
            if (pressures.length() < 10) {
                pressures.put(obj("record_id", b.optString("record_id"), "high_pressure", b.optInt("high_pressure"),
                        "low_pressure", b.optInt("low_pressure"), "heart_rate", b.optInt("heart_rate"), "remarks", b.optString("remarks"),
                        "record_time", b.optLong("record_time"), "edit_time", b.optLong("edit_time")));
            }
        }
        JSONArray today = new JSONArray();
        for (JSONObject g : newestFirst(s.where("glucose", "uid", uid), "time")) {
            if (dayStart(g.optLong("time")) == dayStart(s.now())) {
                today.put(without(g, "uid"));
            }
        }
        JSONArray plans = new JSONArray();
        for (JSONObject m : s.where("medicine_plans", "uid", uid)) {
            plans.put(without(m, "uid"));
        }
        JSONArray cases = new JSONArray();
        for (JSONObject c : newestFirst(s.where("cases", "uid", uid), "visiting_time")) {
            cases.put(caseItem(c));
        }
        JSONObject info = AccountApi.patientInfo(p);
        JSONObject c = s.patientGroup(r.uid, uid, 4);
        s.markSeen(r.uid, "records:" + uid);
        return obj("uid", uid, "nick_name", p.optString("nick_name"), "head", p.optString("head"), "real_name", p.optString("real_name"),
                "true_real_name", p.optString("true_real_name", Store.name(p)), "body_weight", info.optInt("body_weight"),
                "body_height", info.optInt("body_height"), "sex", info.optInt("sex"), "age", info.optInt("age"),
                "patient_type", info.optString("patient_type"), "bmi", info.optString("bmi"), "dm_info", info.optJSONObject("dm_info"),
                "visit_info", AccountApi.visitInfo(s.patientGroup(r.uid, uid, 3)),
                "blood_pressure", obj("record_list", pressures), "blood", obj("day_time", dayStart(s.now()), "record_list", today),
                "medicine_solution", obj("record_list", plans), "record_list", cases, "is_dp_relation", s.related(r.uid, uid),
                "consult_info", obj("easemob_group_id", c == null ? "" : c.optString("easemob_group_id"),
                        "group_id", c == null ? "" : c.optString("group_id"), "consult_state", c == null ? 0 : s.consultState(c)));
    }

    /** Stack B health lists: first page page_flag 0, next pages older than page_time/page_id. */
    static JSONObject healthList(Req r, String table) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject row : st().where(table, "uid", r.target())) {
            items.add(without(row, "uid"));
        }
        return ApiServer.cursorPage(r, items, "record_time", "record_id", "record_list", false);
    }

    // ---- certification, reminders ----

    /** Keeps the certificate photo and the new avatar; the doctor's state becomes 1 (under review). */
    static JSONObject sendAuthInfo(Req r) throws ApiError {
        JSONObject me = st().user(r.uid);
        if (r.s("auth_url", "").isEmpty()) {
            throw new ApiError(1, "请上传认证照片");
        }
        put(me, "auth_url", r.s("auth_url"));
        if (!r.s("head_url", "").isEmpty()) {
            put(me, "head", r.s("head_url"));
        }
        put(me, "auth_state", 1);
        put(me, "auth_time", st().now());
        return null;
    }

    /** Patients with health records newer than the doctor last opened their summary. */
    static JSONArray newRecords(String doctor) {
        Store s = st();
        JSONArray list = new JSONArray();
        for (String uid : s.patients(doctor).keySet()) {
            long seen = s.seen(doctor, "records:" + uid);
            long latest = 0;
            JSONArray types = new JSONArray();
            for (Object[] kind : KINDS) {
                long newest = 0;
                for (JSONObject row : s.where((String) kind[0], "uid", uid)) {
                    newest = Math.max(newest, row.optLong((String) kind[1]));
                }
                if (newest > seen) {
                    types.put(obj("type", kind[2]));
                    latest = Math.max(latest, newest);
                }
            }
            if (types.length() > 0) {
                list.put(obj("uid", uid, "update_time", latest, "type_list", types));
            }
        }
        return list;
    }

    static JSONObject reminder(Req r) {
        Store s = st();
        String me = r.uid;
        int comments = 0, followers = 0, relations = 0, applies = 0, consults = 0, expired = 0, history = 0, meetings = 0, coupons = 0;
        for (JSONObject c : s.where("comments", "doctor", me)) {
            comments += c.optLong("time") > s.seen(me, "comments") ? 1 : 0;
        }
        for (JSONObject f : s.where("follows", "to_uid", me)) {
            followers += f.optLong("time") > s.seen(me, "followers") ? 1 : 0;
        }
        long patientTime = 0;
        for (long t : s.patients(me).values()) {
            relations += t > s.seen(me, "patients") ? 1 : 0;
            patientTime = Math.max(patientTime, t);
        }
        for (JSONObject a : s.all("group_applies")) {
            JSONObject g = s.group(a.optString("group_id"));
            applies += a.optInt("state") == 0 && g != null && Store.isAdmin(g, me) ? 1 : 0;
        }
        for (JSONObject o : s.where("orders", "doctor", me)) {
            consults += "pending".equals(s.orderState(o)) ? 1 : 0;
            expired += "expired".equals(s.orderState(o)) && o.optLong("pay_time") + s.setting("apply_expire_seconds", 172800)
                    > s.seen(me, "expired") ? 1 : 0;
        }
        for (JSONObject g : s.where("groups", "owner", me)) {
            history += g.optInt("group_type") == 4 && s.consultState(g) == 0 && g.optLong("end_time") > s.seen(me, "consult_history") ? 1 : 0;
        }
        for (JSONObject m : s.where("messages", "to", me)) {
            long read = Math.max(s.seen(me, "messages0"), s.seen(me, "messages" + m.optInt("message_type")));
            meetings += m.optInt("message_type") == 3 && m.optLong("time") > read ? 1 : 0;
            coupons += m.optInt("message_type") == 2 && m.optLong("time") > read ? 1 : 0;
        }
        long articleTime = 0;
        for (JSONObject a : s.all("articles")) {
            articleTime = Math.max(articleTime, a.optLong("time"));
        }
        JSONArray records = newRecords(me);
        return obj("unread_comment_num", comments, "unread_follower_num", followers, "unread_dp_relation_num", relations,
                "group_apply_num", applies, "consult_apply_num", consults, "unread_apply_expired_num", expired,
                "unread_doctor_record_num", records.length(), "unread_meeting_message_num", meetings,
                "unread_consult_history_num", history, "unread_coupon_message_num", coupons,
                "article_refresh_time", articleTime, "patient_refresh_time", patientTime, "response_time", s.now(),
                "new_record_uids", records);
    }

    // ---- patient records ----

    /**
     * The doctor's patients, registered or not (uid "0", known by phone): linked patients,
     * invited phones and doctor records, most recent first.
     */
    static JSONObject patientRecords(Req r) {
        Store s = st();
        String me = r.uid;
        Map<String, JSONObject> byKey = new LinkedHashMap<>();
        Map<String, Long> times = new LinkedHashMap<>();
        s.patients(me).forEach((uid, t) -> {
            byKey.put(uid, s.user(uid));
            times.put(uid, t);
        });
        for (JSONObject inv : s.where("invites", "doctor", me)) {
            if (s.userByAccount(inv.optString("phone")) == null) {
                byKey.put(inv.optString("phone"), obj("uid", "0", "account", inv.optString("phone"), "real_name", inv.optString("remark_name")));
                times.put(inv.optString("phone"), inv.optLong("invite_time"));
            }
        }
        for (JSONObject rec : s.where("doctor_records", "doctor", me)) {
            JSONObject u = s.user(rec.optString("uid"));
            String key = u != null ? u.optString("uid") : rec.optString("phone");
            if (!byKey.containsKey(key)) {
                byKey.put(key, u != null ? u : obj("uid", "0", "account", rec.optString("phone")));
                times.put(key, rec.optLong("time"));
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : byKey.entrySet()) {
            JSONObject u = e.getValue();
            if (u == null) {
                continue;
            }
            String uid = u.optString("uid");
            JSONObject rec = record(me, uid, u.optString("account"));
            JSONArray groups = new JSONArray();
            for (int type = 3; type <= 4 && !"0".equals(uid); type++) {
                JSONObject g = s.patientGroup(me, uid, type);
                if (g != null) {
                    groups.put(obj("group_id", g.optString("group_id"), "group_type", type,
                            "easemob_group_id", g.optString("easemob_group_id"), "group_state", s.groupState(g)));
                }
            }
            String realName = u.optString("real_name");
            items.add(obj("sex", rec != null && "0".equals(uid) ? rec.optInt("sex") : u.optInt("sex"),
                    "age", rec != null && "0".equals(uid) ? rec.optInt("age", -1) : u.optInt("age", -1),
                    "phone", u.optString("account"), "uid", uid, "head", u.optString("head"),
                    "real_name", realName.isEmpty() && rec != null ? rec.optString("real_name") : realName,
                    "nick_name", u.optString("nick_name"), "remark", s.remark(me, uid), "diagnosis", rec == null ? "" : rec.optString("diagnosis"),
                    "group_list", groups, "account", u.optString("account"), "time", times.get(e.getKey())));
        }
        newestFirst(items, "time");
        if (r.i("page_index", 0) == 0) {
            s.markSeen(me, "patients");
        }
        return ApiServer.indexPage(r, items, "record_list");
    }

    static JSONObject deletePatient(Req r) {
        Store s = st();
        String uid = r.s("to_uid", "0");
        String account = r.s("account", "");
        JSONObject u = "0".equals(uid) ? s.userByAccount(account) : s.user(uid);
        if (u != null) {
            uid = u.optString("uid");
            account = u.optString("account");
        }
        for (JSONObject rel : s.where("relations", "doctor", r.uid)) {
            if (rel.optString("patient").equals(uid)) {
                s.delete("relations", rel);
            }
        }
        for (JSONObject inv : s.where("invites", "doctor", r.uid)) {
            if (inv.optString("phone").equals(account)) {
                s.delete("invites", inv);
            }
        }
        JSONObject rec = record(r.uid, uid, account);
        if (rec != null) {
            s.delete("doctor_records", rec);
        }
        return null;
    }

    // ---- doctor records and courses ----

    /** The doctor's record of the patient, matched by uid or phone. */
    static JSONObject record(String doctor, String uid, String phone) {
        for (JSONObject rec : st().where("doctor_records", "doctor", doctor)) {
            if (uid != null && !"0".equals(uid) && rec.optString("uid").equals(uid)
                    || phone != null && !phone.isEmpty() && rec.optString("phone").equals(phone)) {
                return rec;
            }
        }
        return null;
    }

    static JSONObject urlList(JSONArray urls) {
        JSONArray list = new JSONArray();
        for (String u : Store.strings(urls)) {
            list.put(obj("url", u));
        }
        return obj("url_list", list);
    }

    /**
     * The doctor's record of the patient; one of the doctor's own patients (linked or invited)
     * without a record yet gets a new one from the patient's part. errcode 201 with the patient's
     * part (no record_id) for anyone else.
     */
    static JSONObject doctorRecord(Req r) throws ApiError {
        Store s = st();
        JSONObject p = s.user(r.s("to_uid", "0"));
        if (p == null) {
            p = s.userByAccount(r.s("account"));
        }
        String uid = p == null ? "0" : p.optString("uid");
        String phone = p == null ? r.s("account", "") : p.optString("account");
        JSONObject rec = record(r.uid, uid, phone);
        JSONObject inv = null;
        for (JSONObject i : s.where("invites", "doctor", r.uid)) {
            inv = i.optString("phone").equals(phone) ? i : inv;
        }
        if (rec == null && (p != null ? s.related(r.uid, uid) : inv != null)) {
            rec = s.add("doctor_records", obj("record_id", s.newId(), "doctor", r.uid, "uid", uid, "phone", phone,
                    "real_name", p != null ? p.optString("real_name") : inv.optString("remark_name"),
                    "sex", p == null ? 0 : p.optInt("sex"), "age", p == null ? -1 : p.optInt("age", -1),
                    "urls", new JSONArray(), "time", s.now(), "edit_time", s.now()));
        }
        int sex = rec != null ? rec.optInt("sex") : p == null ? 0 : p.optInt("sex");
        JSONObject data = obj("uid", uid, "phone", phone, "sex", sex, "sex_tag", sex == 1 ? "男" : sex == 2 ? "女" : "",
                "age", rec != null ? rec.optInt("age", -1) : p == null ? -1 : p.optInt("age", -1),
                "real_name", rec != null ? rec.optString("real_name") : p == null ? "" : p.optString("real_name"),
                "is_dp_relation", p != null && s.related(r.uid, uid));
        if (rec == null) {
            throw new ApiError(201, "暂无病历", data);
        }
        for (String k : new String[] {"record_id", "case_id", "desp", "remark", "diagnosis"}) {
            put(data, k, rec.optString(k));
        }
        put(data, "diagnosis_time", rec.optLong("diagnosis_time"));
        put(data, "url_list", urlList(rec.optJSONArray("urls")).optJSONArray("url_list"));
        return data;
    }

    static void fillRecord(JSONObject rec, Req r) {
        for (String k : RECORD_FIELDS) {
            if (r.s(k) != null) {
                put(rec, k, r.s(k));
            }
        }
        put(rec, "sex", r.i("sex", rec.optInt("sex")));
        put(rec, "age", r.i("age", rec.optInt("age", -1)));
        put(rec, "diagnosis_time", r.l("diagnosis_time", rec.optLong("diagnosis_time")));
        put(rec, "urls", new JSONArray(Store.split(r.s("urls"))));
        put(rec, "edit_time", st().now());
    }

    /** One record per doctor and patient: adding again updates the existing one. */
    static JSONObject addDoctorRecord(Req r) {
        Store s = st();
        JSONObject p = s.user(r.s("to_uid", "0"));
        if (p == null) {
            p = s.userByAccount(r.s("phone"));
        }
        String uid = p == null ? "0" : p.optString("uid");
        String phone = p == null ? r.s("phone", "") : p.optString("account");
        JSONObject rec = record(r.uid, uid, phone);
        if (rec == null) {
            rec = s.add("doctor_records", obj("record_id", s.newId(), "doctor", r.uid, "uid", uid, "phone", phone, "time", s.now()));
        }
        fillRecord(rec, r);
        put(rec, "phone", phone.isEmpty() ? rec.optString("phone") : phone);
        return obj("record_id", rec.optString("record_id"));
    }

    static JSONObject ownRecord(Req r) throws ApiError {
        JSONObject rec = st().find("doctor_records", "record_id", r.s("record_id", ""));
        if (rec == null || !rec.optString("doctor").equals(r.uid)) {
            throw new ApiError(1, "病历不存在");
        }
        return rec;
    }

    static JSONObject updateDoctorRecord(Req r) throws ApiError {
        fillRecord(ownRecord(r), r);
        return null;
    }

    static JSONObject courses(Req r) throws ApiError {
        JSONObject rec = ownRecord(r);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject c : st().where("courses", "record_id", rec.optString("record_id"))) {
            JSONArray types = new JSONArray();
            for (String t : Store.strings(c.optJSONArray("types"))) {
                types.put(obj("type", t));
            }
            items.add(obj("course_id", c.optString("course_id"), "diagnosis_time", c.optLong("diagnosis_time"), "desp", c.optString("desp"),
                    "type_list", types, "url_list", urlList(c.optJSONArray("urls")).optJSONArray("url_list")));
        }
        return ApiServer.cursorPage(r, items, "diagnosis_time", "course_id", "course_list", false);
    }

    static JSONObject course(Req r) throws ApiError {
        JSONObject rec = ownRecord(r);
        for (JSONObject c : st().where("courses", "record_id", rec.optString("record_id"))) {
            if (c.optString("course_id").equals(r.s("course_id"))) {
                return c;
            }
        }
        throw new ApiError(1, "病程不存在");
    }

    static JSONObject saveCourse(Req r, boolean add) throws ApiError {
        Store s = st();
        JSONObject c = add ? s.add("courses", obj("course_id", s.newId(), "record_id", ownRecord(r).optString("record_id"))) : course(r);
        put(c, "desp", r.s("desp", ""));
        put(c, "types", new JSONArray(Store.split(r.s("type"))));
        put(c, "diagnosis_time", r.l("diagnosis_time", s.now()));
        put(c, "urls", new JSONArray(Store.split(r.s("urls"))));
        put(c, "edit_time", s.now());
        return add ? obj("course_id", c.optString("course_id")) : null;
    }
}
