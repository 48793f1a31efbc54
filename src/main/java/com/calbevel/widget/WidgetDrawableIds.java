/*
 * Holds one int constant per drawable, each a bare literal, so the class has no behaviour, no
 * changing state and no required call order. Every field is static final with a literal
 * initializer, which makes it a Java constant variable. The compiler copies the number into each
 * class that reads it, so editing a value here reaches those callers only after they are
 * recompiled, and the fields can serve as case labels in a switch. Declaration order carries no
 * meaning. The values rise in step with the field names sorted as strings, which is the quickest
 * way to find a neighbour.
 */
package com.calbevel.widget;

// Drawable resource ids of the widget library.
public final class WidgetDrawableIds {
    /**
     * The five chat_right_ values run without a gap from 2130837538 to 2130837542, in the name
     * order bg, hongbao_normal_bg, hongbao_pressed_bg, normal_bg, pressed_bg. Their fields are
     * scattered through the class rather than kept together, so a search by value finds the run
     * faster than reading down.
     */
    public static final int chat_right_bg = 2130837538;
    public static final int chat_right_hongbao_normal_bg = 2130837539;
    /**
     * A name's normal and pressed forms sit one apart: icon_emotion_normal is 2130837759 and
     * icon_emotion_pressed is 2130837760. icon_emotion_btn is just below them at 2130837758,
     * because btn sorts before normal.
     */
    public static final int icon_emotion_normal = 2130837759;
    public static final int icon_emotion_pressed = 2130837760;
    /**
     * hongbao_btn_normal is 2130837736, above home_topbar_avatar_hover at 2130837732, because
     * "hom" sorts before "hon". Comparing names character by character, not by meaning, predicts
     * where a value falls.
     */
    public static final int hongbao_btn_normal = 2130837736;
    public static final int hongbao_btn_pressed = 2130837737;
    public static final int chat_right_normal_bg = 2130837541;
    public static final int chat_right_pressed_bg = 2130837542;
    public static final int chat_right_hongbao_pressed_bg = 2130837540;
    public static final int icon_voice_btn_normal = 2130837797;
    public static final int icon_voice_btn_pressed = 2130837798;
    public static final int icon_keyboard_btn_normal = 2130837764;
    public static final int icon_keyboard_btn_pressed = 2130837765;
    public static final int bg_grid_picker = 2130837526;
    /**
     * The ee_ series is ordered as text, not as numbers. ee_1 is 2130837587, ee_10 through ee_19
     * take 2130837588 to 2130837597, and ee_2 comes only after them at 2130837598. The value of
     * ee_N therefore cannot be found by adding to ee_1's value. The 29 names ee_1 to ee_29 fill
     * 2130837587 to 2130837615 with no gap.
     */
    public static final int ee_1 = 2130837587;
    public static final int icon_del_btn = 2130837755;
    public static final int icon_check = 2130837753;
    public static final int list_item_border_bg = 2130837808;
    /**
     * switch_thumb_activited at 2130837890 starts an unbroken run of six values ending at
     * switch_track_activited, 2130837895. Its order is activited, activited_pressed, disabled,
     * disabled_pressed, then track and track_activited.
     */
    public static final int switch_thumb_activited = 2130837890;
    public static final int shade = 2130837857;
    public static final int share_patient_pressed = 2130837879;
    public static final int right_arrow = 2130837851;
    public static final int btn_disable = 2130837527;
    public static final int share_patient = 2130837877;
    public static final int shape_header_bg = 2130837862;
    public static final int share_fans_pressed = 2130837873;
    public static final int chat_item_article_tag_bg = 2130837530;
    public static final int anim_loading = 2130837521;
    public static final int icon_send_hongbao = 2130837786;
    public static final int loading_big = 2130837810;
    public static final int ee_20 = 2130837599;
    public static final int organization_v = 2130837822;
    public static final int popup_bg = 2130837832;
    public static final int shape_header_bg_3 = 2130837864;
    public static final int switch_thumb_activited_pressed = 2130837891;
    public static final int list_item_tag_bg = 2130837809;
    public static final int home_topbar_avatar_hover = 2130837732;
    public static final int icon_no_data = 2130837777;
    public static final int emo_25 = 2130837634;
    public static final int delete_pressed = 2130837584;
    public static final int switch_thumb_disabled = 2130837892;
    public static final int tag_text_color = 2130837902;
    public static final int star_half_m = 2130837888;
    public static final int emo_10 = 2130837618;
    public static final int text_color_picker_grid = 2130837906;
    public static final int emo_33 = 2130837643;
    public static final int emo_27 = 2130837636;
    public static final int share_collect_pressed = 2130837870;
    public static final int dark_mask_bg_normal = 2130837580;
    /**
     * The star_ names fill 2130837881 to 2130837889 in the order blank, blank_m, blank_s, full,
     * full_m, full_s, half, half_m, half_s. Each bare name precedes its _m and _s forms because a
     * shorter prefix sorts first.
     */
    public static final int star_full = 2130837884;
    public static final int emo_69 = 2130837682;
    public static final int emo_66 = 2130837679;
    /**
     * Within common_btn, the btn2 names (2130837554 to 2130837557) sort before btn_bg at
     * 2130837558. Likewise the light2 values (2130837561 to 2130837563) come before the light_
     * values (2130837564 to 2130837566), since the digit 2 sorts below the underscore.
     */
    public static final int common_btn_disable = 2130837559;
    public static final int emo_8 = 2130837694;
    public static final int emo_60 = 2130837673;
    public static final int common_btn_light_pressed = 2130837566;
    public static final int loading_small = 2130837811;
    public static final int emo_61 = 2130837674;
    public static final int share_group_pressed = 2130837876;
    public static final int emo_40 = 2130837651;
    public static final int emo_72 = 2130837686;
    /**
     * The emo_ series follows the same text ordering. emo_0 is 2130837616 and emo_2 is 2130837628,
     * twelve above rather than two, because emo_1 and emo_10 to emo_19 sort between them.
     * emo_blank (2130837705) and emo_delete (2130837706) come right after emo_9 (2130837704),
     * since a digit sorts before a letter.
     */
    public static final int emo_0 = 2130837616;
    public static final int doctor_v = 2130837586;
    public static final int organization_personal_v_large = 2130837821;
    public static final int icon_voice_btn = 2130837796;
    public static final int ee_10 = 2130837588;
    public static final int emo_44 = 2130837655;
    public static final int emo_53 = 2130837665;
    public static final int emo_77 = 2130837691;
    public static final int arrow_icon_up = 2130837524;
    public static final int switch_thumb_disabled_pressed = 2130837893;
    public static final int emo_30 = 2130837640;
    public static final int emo_5 = 2130837661;
    public static final int dark_mask_bg_pressed = 2130837581;
    public static final int emo_64 = 2130837677;
    public static final int icon_back_2 = 2130837748;
    public static final int ee_8 = 2130837614;
    public static final int emo_76 = 2130837690;
    public static final int emo_7 = 2130837683;
    public static final int emo_31 = 2130837641;
    public static final int emo_71 = 2130837685;
    public static final int share_fans = 2130837872;
    public static final int star_full_s = 2130837886;
    public static final int emo_16 = 2130837624;
    public static final int ee_13 = 2130837591;
    public static final int emo_37 = 2130837647;
    public static final int emo_3 = 2130837639;
    public static final int emo_59 = 2130837671;
    public static final int delete_normal = 2130837583;
    public static final int dark_mask_bg = 2130837579;
    public static final int title_img_hover = 2130837918;
    public static final int emo_85 = 2130837700;
    public static final int star_half_s = 2130837889;
    public static final int ee_22 = 2130837601;
    public static final int emo_23 = 2130837632;
    public static final int star_blank_s = 2130837883;
    public static final int emo_43 = 2130837654;
    public static final int emo_65 = 2130837678;
    public static final int ee_18 = 2130837596;
    public static final int emo_9 = 2130837704;
    public static final int icon_popup_success = 2130837782;
    public static final int emo_78 = 2130837692;
    public static final int emo_22 = 2130837631;
    public static final int emo_67 = 2130837680;
    public static final int ee_21 = 2130837600;
    public static final int star_half = 2130837887;
    public static final int tag_more = 2130837901;
    public static final int emo_80 = 2130837695;
    public static final int icon_uncheck = 2130837792;
    public static final int emo_42 = 2130837653;
    public static final int emo_41 = 2130837652;
    public static final int emo_6 = 2130837672;
    public static final int emo_20 = 2130837629;
    public static final int emo_26 = 2130837635;
    public static final int emo_34 = 2130837644;
    public static final int emo_74 = 2130837688;
    public static final int emo_84 = 2130837699;
    public static final int shape_header_bg_2 = 2130837863;
    public static final int emo_1 = 2130837617;
    public static final int group_share_normal = 2130837717;
    public static final int emo_55 = 2130837667;
    public static final int emo_24 = 2130837633;
    public static final int ee_25 = 2130837604;
    public static final int emo_75 = 2130837689;
    public static final int emo_58 = 2130837670;
    public static final int ee_2 = 2130837598;
    public static final int emo_29 = 2130837638;
    public static final int emo_14 = 2130837622;
    public static final int emo_32 = 2130837642;
    public static final int emo_51 = 2130837663;
    public static final int emo_63 = 2130837676;
    /**
     * arrow_icon at 2130837523 and arrow_icon_up at 2130837524 are adjacent, but the next declared
     * value, bg_grid_picker, is 2130837526. Values not declared in this class leave gaps, so one
     * more than a known id need not belong to any field here.
     */
    public static final int arrow_icon = 2130837523;
    public static final int emo_54 = 2130837666;
    public static final int common_btn_bg = 2130837558;
    public static final int ee_14 = 2130837592;
    public static final int ee_9 = 2130837615;
    public static final int emo_57 = 2130837669;
    public static final int ee_12 = 2130837590;
    public static final int emo_70 = 2130837684;
    public static final int emo_87 = 2130837702;
    public static final int emo_11 = 2130837619;
    public static final int ee_3 = 2130837609;
    public static final int icon_keyboard_btn = 2130837763;
    public static final int common_btn_normal = 2130837567;
    public static final int emo_4 = 2130837650;
    public static final int ee_5 = 2130837611;
    public static final int chat_left_bg = 2130837532;
    public static final int ee_16 = 2130837594;
    public static final int emo_46 = 2130837657;
    public static final int emo_86 = 2130837701;
    public static final int notauthenticated = 2130837819;
    public static final int emo_62 = 2130837675;
    public static final int emo_21 = 2130837630;
    public static final int icon_back = 2130837747;
    /**
     * The three hongbao_btn_ values run bg, normal, pressed at 2130837735 to 2130837737.
     */
    public static final int hongbao_btn_bg = 2130837735;
    public static final int emo_2 = 2130837628;
    public static final int ee_15 = 2130837593;
    public static final int emo_17 = 2130837625;
    public static final int emo_83 = 2130837698;
    public static final int emo_15 = 2130837623;
    public static final int common_btn_pressed = 2130837568;
    public static final int star_blank = 2130837881;
    public static final int group_share_selector = 2130837719;
    public static final int emo_82 = 2130837697;
    public static final int popup_btn_bg = 2130837833;
    public static final int ee_26 = 2130837605;
    public static final int emo_19 = 2130837627;
    public static final int emo_blank = 2130837705;
    public static final int ee_11 = 2130837589;
    public static final int ee_6 = 2130837612;
    public static final int emo_49 = 2130837660;
    public static final int ee_19 = 2130837597;
    public static final int emo_delete = 2130837706;
    public static final int emo_35 = 2130837645;
    public static final int hint_num_bg = 2130837727;
    public static final int ee_23 = 2130837602;
    public static final int emo_28 = 2130837637;
    public static final int emo_88 = 2130837703;
    public static final int emo_48 = 2130837659;
    public static final int chat_left_hongbao_normal_bg = 2130837533;
    public static final int emo_56 = 2130837668;
    public static final int icon_emotion_btn = 2130837758;
    public static final int collect_article_btn = 2130837548;
    public static final int title_btn_bg = 2130837912;
    public static final int emo_18 = 2130837626;
    public static final int ee_27 = 2130837606;
    public static final int emo_45 = 2130837656;
    public static final int ee_17 = 2130837595;
    public static final int emo_39 = 2130837649;
    /**
     * pay_btn_bg at 2130837824 sorts before pay_button_disable at 2130837825 because "btn" and
     * "button" differ at 't' against 'u'. The three pay_button_ values then run 2130837825 to
     * 2130837827.
     */
    public static final int pay_button_disable = 2130837825;
    public static final int icon_follow = 2130837761;
    public static final int emo_50 = 2130837662;
    public static final int tag_bg_middle = 2130837899;
    public static final int emo_13 = 2130837621;
    public static final int emo_52 = 2130837664;
    public static final int emo_38 = 2130837648;
    public static final int emo_73 = 2130837687;
    public static final int icon_send_hongbao_normal = 2130837787;
    public static final int emo_79 = 2130837693;
    public static final int ee_7 = 2130837613;
    public static final int emo_47 = 2130837658;
    public static final int ee_28 = 2130837607;
    public static final int tag_bg = 2130837896;
    public static final int star_blank_m = 2130837882;
    public static final int emo_12 = 2130837620;
    public static final int ee_29 = 2130837608;
    public static final int pay_button_normal = 2130837826;
    public static final int tag_bg_dark = 2130837897;
    public static final int chat_loading = 2130837537;
    public static final int uncollect_article_btn = 2130837946;
    public static final int chat_left_hongbao_pressed_bg = 2130837534;
    public static final int common_btn_disable2 = 2130837560;
    public static final int ee_24 = 2130837603;
    public static final int common_btn_warn_bg = 2130837569;
    public static final int star_full_m = 2130837885;
    public static final int emo_68 = 2130837681;
    public static final int common_btn_light_normal = 2130837565;
    public static final int common_btn2_pressed = 2130837557;
    public static final int web_link_left = 2130837952;
    public static final int ee_4 = 2130837610;
    public static final int emo_81 = 2130837696;
    public static final int tag_bg_light = 2130837898;
    public static final int emo_36 = 2130837646;
    public static final int share_doctor_btn = 2130837871;
    public static final int tag_bg_white = 2130837900;
    public static final int common_btn2_normal = 2130837556;
    public static final int icon_send_hongbao_pressed = 2130837788;
    public static final int pay_btn_bg = 2130837824;
    public static final int chat_left_normal_bg = 2130837535;
    public static final int chat_left_pressed_bg = 2130837536;
    public static final int common_btn2_bg = 2130837554;
    public static final int common_btn2_disable = 2130837555;
    public static final int common_btn_light2_bg = 2130837561;
    public static final int common_btn_light2_normal = 2130837562;
    public static final int common_btn_light2_pressed = 2130837563;
    public static final int common_btn_light_bg = 2130837564;
    public static final int common_btn_warn_disable = 2130837570;
    public static final int common_btn_warn_normal = 2130837571;
    public static final int common_btn_warn_pressed = 2130837572;
    /**
     * The g_delete_icon_ values 2130837711 and 2130837712 come before the group_share_ values at
     * 2130837717 to 2130837719, because the underscore after g sorts before r.
     */
    public static final int g_delete_icon_normal = 2130837711;
    public static final int g_delete_icon_pressed = 2130837712;
    public static final int group_share_pressed = 2130837718;
    public static final int header = 2130837721;
    public static final int icon_popup_error = 2130837781;
    public static final int list_item_bg = 2130837807;
    public static final int pay_button_pressed = 2130837827;
    public static final int share_collect = 2130837867;
    /**
     * The share_ names fill 2130837867 to 2130837879 without a gap. The collect forms come first,
     * then doctor_btn, then fans, group and patient, each followed by its own suffixed variants.
     */
    public static final int share_collect_closed = 2130837868;
    public static final int share_collect_closed_pressed = 2130837869;
    public static final int share_group = 2130837874;
    public static final int share_group_btn = 2130837875;
    public static final int share_patient_btn = 2130837878;
    public static final int switch_track = 2130837894;
    public static final int switch_track_activited = 2130837895;
    public static final int title_btn_bg_2 = 2130837913;
    /**
     * web_link_right at 2130837953 is the highest value declared here, and anim_loading at
     * 2130837521 is the lowest, so every drawable id in this class lies between them.
     */
    public static final int web_link_right = 2130837953;
}
