/*
 * Named integer constants for custom view attributes, one field per attribute.
 */
package com.calbevel.widget;

/**
 * All fields are compile-time constants, so Java copies each value into every class that reads it;
 * after a value changes, those classes must be recompiled too.
 */
public final class WidgetAttrs {
    /**
     * Fields are sorted by name, not value; their 50 values are distinct and together fill one
     * unbroken run, so a new entry needs a value none of these uses.
     */
    public static final int alwayOverScroll = 2130772026;
    public static final int centerText = 2130772002;
    public static final int centered = 2130771982;
    public static final int child_height = 2130772012;
    public static final int child_width = 2130772011;
    public static final int debugDraw = 2130772006;
    public static final int enableTouchScroll = 2130772025;
    public static final int fillColor = 2130771983;
    public static final int footer_height = 2130772021;
    public static final int gallary_height = 2130772015;
    public static final int gallary_horizontal_padding = 2130772016;
    public static final int gallary_margin_bottom = 2130772019;
    public static final int gallary_margin_top = 2130772018;
    public static final int gallary_vertical_padding = 2130772017;
    public static final int gallary_width = 2130772014;
    public static final int header_height = 2130772020;
    public static final int hint = 2130771991;
    /**
     * hint and hintText, like text and txt, are separate entries with different values.
     */
    public static final int hintText = 2130771997;
    public static final int hint_style = 2130771992;
    public static final int isLeft = 2130771979;
    public static final int layoutDirection = 2130772005;
    public static final int layout_newLine = 2130772009;
    /**
     * layout_weight and weightDefault are separate entries with different values.
     */
    public static final int layout_weight = 2130772010;
    public static final int left = 2130771980;
    public static final int leftText = 2130772001;
    public static final int maxEms = 2130771999;
    public static final int maxLength = 2130772000;
    /**
     * maxLines and maxlines differ only in letter case and hold different values, so they are not
     * interchangeable.
     */
    public static final int maxLines = 2130771998;
    public static final int maxOverScrollY = 2130772024;
    public static final int max_pull_down_distance = 2130772022;
    public static final int max_pull_up_distance = 2130772023;
    public static final int maxlines = 2130772008;
    public static final int pageColor = 2130771984;
    public static final int radius = 2130771985;
    public static final int right = 2130771981;
    public static final int rightText = 2130772003;
    public static final int scale = 2130772013;
    public static final int size = 2130771994;
    public static final int snap = 2130771986;
    public static final int strokeColor = 2130771987;
    public static final int strokeWidth = 2130771988;
    public static final int tag = 2130771995;
    public static final int tagWidth = 2130771996;
    public static final int text = 2130771989;
    public static final int text_style = 2130771990;
    public static final int title = 2130771978;
    public static final int txt = 2130772004;
    public static final int type = 2130771993;
    public static final int vpiCirclePageIndicatorStyle = 2130772027;
    public static final int weightDefault = 2130772007;
}
