/*
 * Holds a flat table of named int constants that other code reads by field name. Each one is a
 * public static final int with a literal value, so the class has no state, no methods and no
 * behaviour of its own. Because each field is a compile-time constant, the compiler copies its
 * number into every class that reads it. Changing a value here reaches already compiled callers
 * only when they are rebuilt too. Fields are sorted by name in character order, not by value.
 */
package com.calbevel.widget;

/**
 * Declared final, so it cannot be subclassed. Every field is static, so reading one as
 * WidgetDimens.name needs no instance.
 */
public final class WidgetDimens
{
  /**
   * Values do not follow field order. actionbar_height is 2131099841, while avarta_height three
   * lines below is 2131099673. A caller must look a value up by its name and must not assume that
   * neighbouring names hold neighbouring numbers.
   */
  public static final int actionbar_height = 2131099841;
  public static final int actionbar_item_height = 2131099842;
  public static final int actionbar_item_width = 2131099843;
  /**
   * Names such as avarta_height must be written exactly as spelled here. A caller that spells one
   * differently fails to compile; it does not fall back to some other value.
   */
  public static final int avarta_height = 2131099673;
  public static final int avarta_width = 2131099674;
  public static final int body_padding_large = 2131099844;
  public static final int body_padding_medium = 2131099845;
  public static final int chat_emotion_layout_height = 2131099675;
  public static final int chat_emotion_view_height = 2131099676;
  /**
   * The spelling chat_input_heihgt is the field's name. Renaming it breaks every caller using this
   * spelling at compile time. Changing only its number breaks nothing at compile time but leaves
   * the old number inlined in callers that are not rebuilt.
   */
  public static final int chat_input_heihgt = 2131099677;
  public static final int chat_input_left_btn_width = 2131099678;
  public static final int chat_input_max_width = 2131099679;
  public static final int chat_input_right_btn_width = 2131099680;
  public static final int chat_item_time_line_height = 2131099681;
  public static final int chat_list_item_group_lable_height = 2131099846;
  public static final int chat_list_item_group_lable_width = 2131099847;
  public static final int chat_list_item_header_height = 2131099682;
  public static final int chat_list_item_header_width = 2131099683;
  public static final int chat_list_item_height = 2131099684;
  public static final int chat_list_item_msg_height = 2131099685;
  public static final int chat_list_item_notify_num_width = 2131099686;
  public static final int chat_list_item_title_max_width = 2131099687;
  /**
   * chat_list_over_scroll_distance (2131099848) and common_list_over_scroll_distance (2131099700)
   * are separate fields with unrelated values. Editing one leaves the other as it is.
   */
  public static final int chat_list_over_scroll_distance = 2131099848;
  public static final int chat_loading_width = 2131099688;
  /**
   * At 2131099648 this is the smallest value in the class; the largest is vendor_image_size at
   * 2131099895, a gap of 247. Both are below Integer.MAX_VALUE (2147483647), so every literal here
   * is a legal int without a suffix.
   */
  public static final int chat_txt_max_width = 2131099648;
  public static final int comment_feed_comment_margin_top = 2131099689;
  public static final int comment_feed_feed_margin_top = 2131099690;
  public static final int comment_feed_header_height = 2131099691;
  public static final int comment_feed_header_padding = 2131099692;
  public static final int comment_feed_header_width = 2131099693;
  public static final int comment_feed_tail_margin_top = 2131099694;
  public static final int comment_feed_user_name_margin_top = 2131099695;
  public static final int common_list_footer_refre_height = 2131099696;
  public static final int common_list_header_refre_height = 2131099697;
  /**
   * The pull-down and pull-up distances hold 2131099698 and 2131099699. These are adjacent numbers
   * but two independent constants.
   */
  public static final int common_list_max_pull_down_distance = 2131099698;
  public static final int common_list_max_pull_up_distance = 2131099699;
  public static final int common_list_over_scroll_distance = 2131099700;
  public static final int common_popup_height = 2131099701;
  public static final int common_popup_width = 2131099702;
  public static final int common_title_center_padding = 2131099703;
  public static final int common_title_height = 2131099704;
  public static final int common_title_left_num_margin_left = 2131099849;
  public static final int common_title_margin_left = 2131099705;
  public static final int common_title_margin_right = 2131099706;
  public static final int confirm_popup_height = 2131099707;
  public static final int confirm_popup_width = 2131099708;
  public static final int copy_popup_height = 2131099850;
  public static final int copy_popup_width = 2131099851;
  /**
   * The three coupon_card fields run 2131099649, 2131099650, 2131099651 in name order. Such short
   * runs are local and do not hold across the whole class.
   */
  public static final int coupon_card_height = 2131099649;
  public static final int coupon_card_mask_height = 2131099650;
  public static final int coupon_card_width = 2131099651;
  /**
   * The indicator radius (2131099852) and stroke width (2131099853) are consecutive, and both come
   * well after discovery_group_arrow_margin_right (2131099709) on the next line.
   */
  public static final int default_circle_indicator_radius = 2131099852;
  public static final int default_circle_indicator_stroke_width = 2131099853;
  public static final int discovery_group_arrow_margin_right = 2131099709;
  public static final int discovery_group_icon_margin_left = 2131099710;
  public static final int discovery_group_info_margin_top = 2131099711;
  public static final int discovery_group_item_height = 2131099712;
  public static final int discovery_group_text_margin_left = 2131099713;
  public static final int discovery_recommend_doc_item_height = 2131099714;
  public static final int discovery_recommend_doc_lable_height = 2131099715;
  public static final int discovery_recommend_doc_lable_margin_left = 2131099716;
  public static final int discovery_recommend_doc_lable_margin_top = 2131099717;
  public static final int discovery_recommend_group_height = 2131099854;
  public static final int discovery_remote_view_grid_margin_top = 2131099718;
  public static final int fold_text_line_spacing = 2131099719;
  public static final int header_gallary_height = 2131099720;
  public static final int hint_arrow_btn_height = 2131099721;
  public static final int hint_arrow_btn_hint_width = 2131099722;
  public static final int hint_arrow_btn_lable_max_width = 2131099723;
  /**
   * home_tab_height (2131099840) is out of numeric order with both neighbours: 2131099723 on the
   * line above and 2131099855 on the line below.
   */
  public static final int home_tab_height = 2131099840;
  public static final int home_tab_num_margin_right = 2131099855;
  /**
   * A trailing digit makes a distinct field. home_tab_num_margin_right2 is 2131099856 and
   * home_tab_num_margin_right is 2131099855; the same holds for image_gallary_height2 against
   * image_gallary_height.
   */
  public static final int home_tab_num_margin_right2 = 2131099856;
  public static final int home_tab_num_margin_top = 2131099857;
  public static final int home_tab_vertical_line_width = 2131099724;
  public static final int hongbao_hint_popup_height = 2131099652;
  public static final int hongbao_hint_popup_width = 2131099653;
  public static final int image_gallary_height = 2131099725;
  public static final int image_gallary_height2 = 2131099726;
  public static final int image_gallary_horizontal_padding = 2131099727;
  public static final int image_gallary_margin_bottom = 2131099728;
  public static final int image_gallary_margin_top = 2131099729;
  public static final int image_gallary_vertical_padding = 2131099730;
  public static final int image_gallary_width = 2131099731;
  public static final int image_gallary_width2 = 2131099732;
  public static final int line_space_extra_5 = 2131099733;
  public static final int loading_bar_height = 2131099858;
  public static final int login_input_height = 2131099734;
  public static final int login_input_icon_margin_top = 2131099735;
  public static final int login_input_txt_margin_left = 2131099736;
  public static final int login_input_txt_margin_top = 2131099737;
  /**
   * neg_common_list_over_scroll_distance (2131099738) is its own field. Its value is not derived
   * from common_list_over_scroll_distance (2131099700), despite the shared part of the name.
   */
  public static final int neg_common_list_over_scroll_distance = 2131099738;
  public static final int neg_px10 = 2131099739;
  public static final int personal_info_item_height = 2131099740;
  public static final int picker_cancel_btn_width = 2131099741;
  public static final int picker_ok_btn_width = 2131099742;
  public static final int picker_title_height = 2131099859;
  public static final int purse_title_left_width = 2131099860;
  /**
   * px1 holds 2131099861 and px10 holds 2131099743, so px1 is the larger value here. The digits in
   * these names neither match the values nor give their order.
   */
  public static final int px1 = 2131099861;
  public static final int px10 = 2131099743;
  public static final int px100 = 2131099744;
  public static final int px102 = 2131099745;
  public static final int px106 = 2131099746;
  public static final int px11 = 2131099747;
  public static final int px110 = 2131099748;
  public static final int px112 = 2131099749;
  public static final int px116 = 2131099750;
  public static final int px12 = 2131099751;
  public static final int px120 = 2131099752;
  public static final int px126 = 2131099862;
  public static final int px128 = 2131099753;
  public static final int px130 = 2131099754;
  public static final int px135 = 2131099755;
  public static final int px14 = 2131099756;
  public static final int px140 = 2131099757;
  public static final int px15 = 2131099758;
  public static final int px150 = 2131099759;
  public static final int px16 = 2131099760;
  public static final int px160 = 2131099761;
  public static final int px17 = 2131099762;
  public static final int px18 = 2131099763;
  public static final int px180 = 2131099764;
  public static final int px19 = 2131099765;
  public static final int px190 = 2131099766;
  public static final int px2 = 2131099767;
  public static final int px20 = 2131099768;
  public static final int px200 = 2131099769;
  public static final int px205 = 2131099770;
  public static final int px21 = 2131099771;
  public static final int px210 = 2131099863;
  public static final int px212 = 2131099864;
  public static final int px22 = 2131099772;
  public static final int px220 = 2131099773;
  public static final int px23 = 2131099865;
  public static final int px230 = 2131099774;
  public static final int px24 = 2131099775;
  public static final int px240 = 2131099776;
  public static final int px25 = 2131099777;
  public static final int px250 = 2131099778;
  public static final int px26 = 2131099779;
  public static final int px27 = 2131099866;
  public static final int px270 = 2131099780;
  public static final int px28 = 2131099781;
  public static final int px280 = 2131099782;
  public static final int px29 = 2131099783;
  public static final int px290 = 2131099867;
  public static final int px3 = 2131099784;
  public static final int px30 = 2131099785;
  public static final int px300 = 2131099868;
  public static final int px310 = 2131099869;
  public static final int px32 = 2131099786;
  public static final int px332 = 2131099787;
  public static final int px34 = 2131099788;
  /**
   * px340 is 2131099871 and px310 two lines above is 2131099869. No field holds 2131099870, so the
   * values do not form one unbroken run.
   */
  public static final int px340 = 2131099871;
  public static final int px35 = 2131099789;
  public static final int px36 = 2131099790;
  public static final int px360 = 2131099791;
  public static final int px370 = 2131099872;
  public static final int px38 = 2131099792;
  public static final int px380 = 2131099873;
  public static final int px390 = 2131099874;
  public static final int px4 = 2131099793;
  public static final int px40 = 2131099794;
  public static final int px400 = 2131099795;
  public static final int px410 = 2131099875;
  public static final int px43 = 2131099796;
  public static final int px44 = 2131099797;
  public static final int px45 = 2131099876;
  public static final int px450 = 2131099798;
  public static final int px460 = 2131099877;
  public static final int px480 = 2131099878;
  public static final int px490 = 2131099879;
  public static final int px5 = 2131099799;
  public static final int px50 = 2131099800;
  public static final int px526 = 2131099880;
  public static final int px54 = 2131099801;
  public static final int px55 = 2131099802;
  public static final int px550 = 2131099881;
  public static final int px570 = 2131099882;
  public static final int px58 = 2131099803;
  public static final int px582 = 2131099883;
  public static final int px59 = 2131099804;
  public static final int px6 = 2131099805;
  public static final int px60 = 2131099806;
  public static final int px600 = 2131099884;
  public static final int px61 = 2131099807;
  public static final int px65 = 2131099808;
  public static final int px67 = 2131099809;
  public static final int px68 = 2131099885;
  public static final int px7 = 2131099810;
  public static final int px70 = 2131099811;
  public static final int px75 = 2131099812;
  public static final int px8 = 2131099886;
  public static final int px80 = 2131099813;
  public static final int px800 = 2131099887;
  public static final int px86 = 2131099814;
  public static final int px88 = 2131099815;
  public static final int px9 = 2131099816;
  public static final int px90 = 2131099888;
  /**
   * px_106 (2131099817) and px106 (2131099746) differ only by the underscore, yet they are
   * unrelated fields with different values. The underscore sorts after every digit, which places
   * px_106 after px90.
   */
  public static final int px_106 = 2131099817;
  /**
   * Its value, 2131099654, sits beside coupon_card_width (2131099651) and record_text_size
   * (2131099655), not beside its name neighbour px_106 (2131099817).
   */
  public static final int qcode_width = 2131099654;
  public static final int record_case_cgm_line_chart_height = 2131099818;
  public static final int record_case_item_image_height = 2131099819;
  public static final int record_case_lable_height = 2131099820;
  public static final int record_case_left_lable_width = 2131099821;
  public static final int record_case_vertical_line_width = 2131099822;
  public static final int record_cgm_line_chart_height = 2131099823;
  /**
   * Callers can use this and every other field here as a switch case label, because each is a
   * compile-time constant int. Two labels in one switch with the same value would then fail to
   * compile.
   */
  public static final int record_cgm_proportion_chart = 2131099824;
  public static final int record_finger_blood_circle_radius = 2131099825;
  public static final int record_finger_blood_data_width = 2131099826;
  public static final int record_finger_blood_input_value_margin_top = 2131099827;
  public static final int record_finger_blood_view_item_data_height = 2131099828;
  public static final int record_finger_blood_view_item_line_height = 2131099829;
  public static final int record_finger_blood_view_item_type_height = 2131099830;
  public static final int record_finger_blood_view_item_width = 2131099831;
  public static final int record_finger_blood_view_padding = 2131099832;
  public static final int record_text_size = 2131099655;
  public static final int setting_popup_height = 2131099833;
  public static final int setting_popup_width = 2131099834;
  public static final int speaker_image_padding = 2131099889;
  public static final int speaker_image_size = 2131099890;
  /**
   * The four named text sizes are consecutive in name order: large 2131099891, medium 2131099892,
   * small 2131099893 and xlarge 2131099894.
   */
  public static final int text_size_large = 2131099891;
  public static final int text_size_medium = 2131099892;
  /**
   * From text_size_px_18 to text_size_px_36 the values rise by one from 2131099656 to 2131099665.
   * text_size_px_38 then jumps to 2131099835, and text_size_px_40 drops back to 2131099666, so no
   * value can be computed from the digits in its name.
   */
  public static final int text_size_px_18 = 2131099656;
  public static final int text_size_px_20 = 2131099657;
  public static final int text_size_px_22 = 2131099658;
  public static final int text_size_px_24 = 2131099659;
  public static final int text_size_px_26 = 2131099660;
  public static final int text_size_px_28 = 2131099661;
  public static final int text_size_px_30 = 2131099662;
  public static final int text_size_px_32 = 2131099663;
  public static final int text_size_px_34 = 2131099664;
  public static final int text_size_px_36 = 2131099665;
  public static final int text_size_px_38 = 2131099835;
  public static final int text_size_px_40 = 2131099666;
  public static final int text_size_px_44 = 2131099667;
  public static final int text_size_px_48 = 2131099668;
  public static final int text_size_px_50 = 2131099836;
  public static final int text_size_px_56 = 2131099837;
  public static final int text_size_px_60 = 2131099669;
  public static final int text_size_px_72 = 2131099670;
  public static final int text_size_px_80 = 2131099671;
  public static final int text_size_px_90 = 2131099672;
  public static final int text_size_small = 2131099893;
  public static final int text_size_xlarge = 2131099894;
  /**
   * The spelling user_info_view_goup_list_margin_bottom is the field's name as callers must write
   * it. Its value, 2131099838, sits next to user_info_view_height at 2131099839.
   */
  public static final int user_info_view_goup_list_margin_bottom = 2131099838;
  public static final int user_info_view_height = 2131099839;
  /**
   * This is the largest value in the class. A new field added after it by name need not take a
   * larger number, because order here follows names and not values.
   */
  public static final int vendor_image_size = 2131099895;
}
