/*
 * Holds one int literal per layout, with no behaviour or state. As static final constants, the
 * values are copied into reading classes at compile time. Declaration order is unrelated to the
 * values, which rise with the names sorted as strings.
 */
package com.calbevel.widget;

// Layout resource ids of the widget library.
public final class WidgetLayoutIds {
    public static final int common_popup_view = 2130903129;
    public static final int grid_item_grid_picker = 2130903168;
    /**
     * empty_layout (2130903148) and empty_view_common (2130903149) are consecutive. The layout
     * values range from activity_load_list, the lowest at 2130903084, to view_loading_more, the
     * highest at 2130903255.
     */
    public static final int empty_view_common = 2130903149;
    public static final int common_arrow_btn_view = 2130903127;
    public static final int fragment_load_list = 2130903165;
    public static final int grid_item_emotion = 2130903167;
    public static final int listview_header = 2130903204;
    public static final int common_title = 2130903130;
    public static final int activity_load_list = 2130903084;
    public static final int grid_item_plus = 2130903169;
    public static final int share_popup_view = 2130903238;
    public static final int pager_item_plus = 2130903213;
    public static final int empty_layout = 2130903148;
    public static final int common_edit_view = 2130903128;
    public static final int tag_view = 2130903241;
    public static final int tag_more_view = 2130903240;
    public static final int score_tag_view = 2130903232;
    public static final int loading_layout = 2130903205;
    public static final int popup_single_confirm = 2130903225;
    public static final int emotion_item_view = 2130903147;
    public static final int view_loading_more = 2130903255;
    public static final int view_grid_picker = 2130903250;
    public static final int horizontal_line_view = 2130903192;
    public static final int list_iten_user_info = 2130903202;
    public static final int listview_footer = 2130903203;
}
