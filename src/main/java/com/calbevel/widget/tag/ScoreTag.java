/*
 * Pairs a label with a numeric level; the level both extends the shown text and picks one of three
 * background drawables.
 */
package com.calbevel.widget.tag;

import com.calbevel.widget.WidgetDrawableIds;

/**
 * 标签辅助类<br>
 * 
 */
public class ScoreTag {

    private String text;

    private int backgroundLevel;

    public ScoreTag(String text, int backgroundLevel) {
        this.text = text;
        this.backgroundLevel = backgroundLevel;
    }

    /**
     * 获取显示文字<br>
     */
    public String getText() {
        // A level above 1 is appended after a space, so ("Java", 5) shows "Java 5", while a level
        // of 1 or less shows the text alone.
        return backgroundLevel <= 1 ? text : text + " " + backgroundLevel;
    }

    /**
     * 根据等级返回不同深度的背景<br>
     */
    public int getBackgroundRes() {
        // Levels up to 9 map to tag_bg_light, 10 to 99 map to tag_bg_middle, and 100 or more map
        // to tag_bg_dark.
        return backgroundLevel < 10 ? WidgetDrawableIds.tag_bg_light : (backgroundLevel < 100 ? WidgetDrawableIds.tag_bg_middle : WidgetDrawableIds.tag_bg_dark);
    }
}
