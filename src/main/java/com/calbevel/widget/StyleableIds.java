/*
 * Pairs int arrays with int index constants: an array named X is followed by constants named
 * X_something, and each of those holds a position in X. For example, CheckButton has two elements,
 * and CheckButton_left = 0 and CheckButton_right = 1 select the first and the second. The index
 * constants are listed by name, not by position, so their order in the file says nothing about
 * array order. For each array shown, its index constants cover every position from 0 to length
 * minus one exactly once.
 */
package com.calbevel.widget;

public final class StyleableIds {
    /**
     * final fixes only the array reference, and arrays are not compile-time constants; unlike the
     * int indices, these arrays are not inlined into callers.
     */
    public static final int[] ActionBar = {2130771978};
    public static final int ActionBar_title = 0;
    public static final int[] ChatBg = {2130771979};
    public static final int ChatBg_isLeft = 0;
    public static final int[] CheckButton = {2130771980, 2130771981};
    public static final int CheckButton_left = 0;
    public static final int CheckButton_right = 1;
    /**
     * Nine elements, indexed 0 to 8 by the CirclePageIndicator_ constants below; for example,
     * CirclePageIndicator_radius = 5 selects the sixth element. Reordering this array means
     * renumbering every one of those constants.
     */
    public static final int[] CirclePageIndicator = {16842948, 16842964, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988};
    /**
     * Listed before orientation although it indexes position 1, while orientation indexes 0.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_radius = 5;
    public static final int CirclePageIndicator_snap = 6;
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 8;
    public static final int[] CommonArrowBtn = {2130771989, 2130771990, 2130771991, 2130771992};
    public static final int CommonArrowBtn_hint = 2;
    public static final int CommonArrowBtn_hint_style = 3;
    public static final int CommonArrowBtn_text = 0;
    public static final int CommonArrowBtn_text_style = 1;
    public static final int[] CommonBtn = {2130771993, 2130771994};
    public static final int CommonBtn_size = 1;
    public static final int CommonBtn_type = 0;
    public static final int[] CommonEditView = {2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000};
    public static final int CommonEditView_hintText = 2;
    public static final int CommonEditView_maxEms = 4;
    public static final int CommonEditView_maxLength = 5;
    public static final int CommonEditView_maxLines = 3;
    public static final int CommonEditView_tag = 0;
    public static final int CommonEditView_tagWidth = 1;
    public static final int[] CommonTitle = {2130772001, 2130772002, 2130772003};
    public static final int CommonTitle_centerText = 1;
    public static final int CommonTitle_leftText = 0;
    public static final int CommonTitle_rightText = 2;
    public static final int[] EmptyView = {2130772004};
    public static final int EmptyView_txt = 0;
    /**
     * Indexed by the FlowLayout_android_, FlowLayout_debugDraw, FlowLayout_layoutDirection,
     * FlowLayout_maxlines and FlowLayout_weightDefault constants (0 to 5).
     */
    public static final int[] FlowLayout = {16842927, 16842948, 2130772005, 2130772006, 2130772007, 2130772008};
    /**
     * A separate array that also starts with FlowLayout_; its indices carry the longer
     * FlowLayout_LayoutParams_ prefix, so prefix alone does not tell which array a FlowLayout_
     * constant belongs to.
     */
    public static final int[] FlowLayout_LayoutParams = {16842931, 2130772009, 2130772010};
    public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
    public static final int FlowLayout_LayoutParams_layout_newLine = 1;
    public static final int FlowLayout_LayoutParams_layout_weight = 2;
    public static final int FlowLayout_android_gravity = 0;
    public static final int FlowLayout_android_orientation = 1;
    public static final int FlowLayout_debugDraw = 3;
    public static final int FlowLayout_layoutDirection = 2;
    public static final int FlowLayout_maxlines = 5;
    public static final int FlowLayout_weightDefault = 4;
    public static final int[] HorizontalList = {2130772011, 2130772012, 2130772013};
    public static final int HorizontalList_child_height = 1;
    public static final int HorizontalList_child_width = 0;
    public static final int HorizontalList_scale = 2;
    public static final int[] ImageGallary = {2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019};
    public static final int ImageGallary_gallary_height = 1;
    public static final int ImageGallary_gallary_horizontal_padding = 2;
    public static final int ImageGallary_gallary_margin_bottom = 5;
    public static final int ImageGallary_gallary_margin_top = 4;
    public static final int ImageGallary_gallary_vertical_padding = 3;
    public static final int ImageGallary_gallary_width = 0;
    public static final int[] ListViewEx = {2130772020, 2130772021, 2130772022, 2130772023};
    public static final int ListViewEx_footer_height = 1;
    public static final int ListViewEx_header_height = 0;
    public static final int ListViewEx_max_pull_down_distance = 2;
    public static final int ListViewEx_max_pull_up_distance = 3;
    public static final int[] OverScroll = {2130772024, 2130772025, 2130772026};
    public static final int OverScroll_alwayOverScroll = 2;
    public static final int OverScroll_enableTouchScroll = 1;
    public static final int OverScroll_maxOverScrollY = 0;
    public static final int[] ViewPagerIndicator = {2130772027};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
}
