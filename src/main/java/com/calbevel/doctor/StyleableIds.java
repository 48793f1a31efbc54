/*
 * Holds attribute id arrays and index constants, one group per custom view. Each int[] lists
 * attribute ids in a fixed order. Each constant that joins an array's name to an attribute's name
 * gives that attribute's position in the array, and so its position in a TypedArray obtained with
 * that array.
 */
package com.calbevel.doctor;

/**
 * 对应R.styleable
 * 
 */
public final class StyleableIds {

    /**
     * Nine ids; the AbstractWheelView_ constants run 0 to 8 in the same order, so isCyclic = 8
     * reads the last entry.
     */
    public static final int[] AbstractWheelView = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009
    };

    public static final int AbstractWheelView_visibleItems = 0;

    public static final int AbstractWheelView_isAllVisible = 1;

    public static final int AbstractWheelView_itemOffsetPercent = 2;

    public static final int AbstractWheelView_itemsPadding = 3;

    public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;

    public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;

    public static final int AbstractWheelView_selectionDivider = 6;

    public static final int AbstractWheelView_itemsDimmedAlpha = 7;

    public static final int AbstractWheelView_isCyclic = 8;

    /**
     * A single-entry array, so its only index constant is 0.
     */
    public static final int[] ActionBar = {
        0x7f01000a
    };

    public static final int ActionBar_title = 0;

    public static final int[] ChatBg = {
        0x7f01000b
    };

    public static final int ChatBg_isLeft = 0;

    public static final int[] CheckButton = {
            0x7f01000c, 0x7f01000d
    };

    public static final int CheckButton_left = 0;

    public static final int CheckButton_right = 1;

    /**
     * The first two entries pair with the android_orientation and android_background indexes 0 and
     * 1, and the other seven with indexes 2 to 8.
     */
    public static final int[] CirclePageIndicator = {
            0x010100c4, 16842964, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014
    };

    public static final int CirclePageIndicator_android_orientation = 0;

    public static final int CirclePageIndicator_android_background = 1;

    public static final int CirclePageIndicator_centered = 2;

    public static final int CirclePageIndicator_fillColor = 3;

    public static final int CirclePageIndicator_pageColor = 4;

    public static final int CirclePageIndicator_radius = 5;

    public static final int CirclePageIndicator_snap = 6;

    public static final int CirclePageIndicator_strokeColor = 7;

    public static final int CirclePageIndicator_strokeWidth = 8;

    /**
     * Four entries, so the CommonArrowBtn indexes stop at 3.
     */
    public static final int[] CommonArrowBtn = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018
    };

    public static final int CommonArrowBtn_text = 0;

    public static final int CommonArrowBtn_text_style = 1;

    public static final int CommonArrowBtn_hint = 2;

    public static final int CommonArrowBtn_hint_style = 3;

    public static final int[] CommonBtn = {
            0x7f010019, 0x7f01001a
    };

    public static final int CommonBtn_type = 0;

    public static final int CommonBtn_size = 1;

    /**
     * Six ids, read at indexes 0 to 5 by the CommonEditView_ constants in the listed order.
     */
    public static final int[] CommonEditView = {
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020
    };

    public static final int CommonEditView_tag = 0;

    public static final int CommonEditView_tagWidth = 1;

    public static final int CommonEditView_hintText = 2;

    public static final int CommonEditView_maxLines = 3;

    public static final int CommonEditView_maxEms = 4;

    public static final int CommonEditView_maxLength = 5;

    /**
     * The left, center and right text attributes take indexes 0, 1 and 2.
     */
    public static final int[] CommonTitle = {
            0x7f010021, 0x7f010022, 0x7f010023
    };

    public static final int CommonTitle_leftText = 0;

    public static final int CommonTitle_centerText = 1;

    public static final int CommonTitle_rightText = 2;

    public static final int[] EmptyView = {
        0x7f010024
    };

    public static final int EmptyView_txt = 0;

    /**
     * As with CirclePageIndicator, the first two positions pair with the android_-prefixed indexes
     * 0 and 1, and the app attributes follow from 2.
     */
    public static final int[] FlowLayout = {
            0x010100af, 0x010100c4, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028
    };

    public static final int FlowLayout_android_gravity = 0;

    public static final int FlowLayout_android_orientation = 1;

    public static final int FlowLayout_layoutDirection = 2;

    public static final int FlowLayout_debugDraw = 3;

    public static final int FlowLayout_weightDefault = 4;

    public static final int FlowLayout_maxlines = 5;

    /**
     * Layout-parameter attributes for FlowLayout children, kept in an array separate from
     * FlowLayout's own; index 0 pairs with android_layout_gravity.
     */
    public static final int[] FlowLayout_LayoutParams = {
            0x010100b3, 0x7f010029, 0x7f01002a
    };

    public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;

    public static final int FlowLayout_LayoutParams_layout_newLine = 1;

    public static final int FlowLayout_LayoutParams_layout_weight = 2;

    public static final int[] HorizontalList = {
            0x7f01002b, 0x7f01002c, 0x7f01002d
    };

    public static final int HorizontalList_child_width = 0;

    public static final int HorizontalList_child_height = 1;

    public static final int HorizontalList_scale = 2;

    /**
     * The ImageGallary_ constants 0 to 5 follow the six ids in order.
     */
    public static final int[] ImageGallary = {
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033
    };

    public static final int ImageGallary_gallary_width = 0;

    public static final int ImageGallary_gallary_height = 1;

    public static final int ImageGallary_gallary_horizontal_padding = 2;

    public static final int ImageGallary_gallary_vertical_padding = 3;

    public static final int ImageGallary_gallary_margin_top = 4;

    public static final int ImageGallary_gallary_margin_bottom = 5;

    /**
     * The ListViewEx indexes 0 to 3 follow the four ids in order.
     */
    public static final int[] ListViewEx = {
            0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037
    };

    public static final int ListViewEx_header_height = 0;

    public static final int ListViewEx_footer_height = 1;

    public static final int ListViewEx_max_pull_down_distance = 2;

    public static final int ListViewEx_max_pull_up_distance = 3;

    /**
     * Three OverScroll ids at indexes 0 to 2.
     */
    public static final int[] OverScroll = {
            0x7f010038, 0x7f010039, 0x7f01003a
    };

    public static final int OverScroll_maxOverScrollY = 0;

    public static final int OverScroll_enableTouchScroll = 1;

    public static final int OverScroll_alwayOverScroll = 2;

    public static final int[] ViewPagerIndicator = {
        0x7f01003b
    };

    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

    /**
     * Each of the last three arrays holds one id, so every index constant for them is 0.
     */
    public static final int[] WheelHorizontalView = {
        0x7f01003c
    };

    public static final int WheelHorizontalView_selectionDividerWidth = 0;

    public static final int[] WheelVerticalView = {
        0x7f01003d
    };

    public static final int WheelVerticalView_selectionDividerHeight = 0;
}
