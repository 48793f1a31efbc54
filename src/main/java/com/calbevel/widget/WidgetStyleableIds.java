package com.calbevel.widget;

/**
 * The widget library's name for attribute arrays that StyleableIds holds.
 */
public final class WidgetStyleableIds {
    public static final int[] OverScroll = StyleableIds.OverScroll;
}
