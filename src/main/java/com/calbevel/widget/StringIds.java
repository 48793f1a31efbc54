/*
 * Holds named int constants, one field per name. Each field is public static final and set from a
 * literal, so it is a compile-time constant that javac copies into every class that reads it. A
 * value changed here reaches those callers only after they are recompiled. Because the values are
 * constant ints, they can also serve as case labels in a switch. Names are listed alphabetically,
 * and the values rise strictly in that same order, so no two names share a value. The class holds
 * no state and has no logic, and it does not depend on any order of calls.
 */
package com.calbevel.widget;

/**
 * Final, with no declared constructor, so only Java's implicit public constructor exists; an
 * instance carries nothing, and all use goes through the static fields.
 */
public final class StringIds {
    /**
     * Every value here is distinct; a new entry must keep it so, or a switch that uses two equal
     * constants as case labels will not compile.
     */
    public static final int add_fail = 2131165231;
    public static final int adding = 2131165234;
    public static final int app_name = 2131165239;
    public static final int article_select_share = 2131165241;
    public static final int back = 2131165243;
    public static final int cancel = 2131165245;
    public static final int clip_fail = 2131165285;
    public static final int clipping = 2131165286;
    public static final int close = 2131165287;
    public static final int close_fail = 2131165289;
    public static final int closing = 2131165290;
    public static final int collect = 2131165292;
    public static final int commit_fail = 2131165297;
    public static final int committing = 2131165298;
    public static final int common_group = 2131165299;
    public static final int consult_group = 2131165329;
    public static final int delete = 2131165366;
    public static final int delete_fail = 2131165367;
    public static final int delete_selected = 2131165370;
    public static final int deleting = 2131165371;
    public static final int doctor = 2131165382;
    public static final int doctor_fans = 2131165385;
    public static final int doctor_group = 2131165386;
    public static final int done = 2131165388;
    public static final int fans = 2131165412;
    public static final int follows = 2131165420;
    public static final int go_on = 2131165426;
    public static final int group_list_title = 2131165440;
    public static final int groupshare = 2131165446;
    public static final int hand_out_fail = 2131165448;
    public static final int hand_out_ok = 2131165449;
    public static final int handing_out = 2131165450;
    public static final int load_fail = 2131165508;
    public static final int load_fail_hint = 2131165509;
    public static final int load_more = 2131165510;
    public static final int load_more_fail = 2131165511;
    public static final int loading = 2131165512;
    public static final int login = 2131165513;
    public static final int login_checking = 2131165516;
    public static final int login_fail = 2131165517;
    public static final int login_loading = 2131165518;
    public static final int login_registering = 2131165520;
    public static final int login_wrong_verify_code = 2131165523;
    public static final int me = 2131165527;
    public static final int my_conferences = 2131165534;
    public static final int my_doctors = 2131165535;
    public static final int my_fans = 2131165536;
    public static final int my_follows = 2131165537;
    public static final int my_groups = 2131165538;
    public static final int my_patients = 2131165539;
    public static final int ok = 2131165569;
    public static final int organ = 2131165572;
    public static final int patient = 2131165573;
    public static final int patient_fans = 2131165576;
    public static final int pull_down_to_refresh = 2131165650;
    public static final int qun = 2131165682;
    public static final int qunchat = 2131165683;
    public static final int refresh = 2131165714;
    public static final int refresh_done = 2131165715;
    public static final int register = 2131165717;
    public static final int release_to_refresh = 2131165734;
    public static final int save = 2131165759;
    public static final int save_fail = 2131165760;
    public static final int saving = 2131165761;
    public static final int select_none = 2131165768;
    public static final int send = 2131165778;
    public static final int shared = 2131165819;
    public static final int time_format4 = 2131165821;
    public static final int uncollect = 2131165869;
    public static final int update_fail = 2131165876;
    public static final int updating = 2131165877;
    public static final int upload_fail = 2131165878;
    public static final int uploading = 2131165881;
    public static final int visit_group = 2131165893;
}
