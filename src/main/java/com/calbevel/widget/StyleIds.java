/*
 * Named int constants, each public static final and set from a literal, so callers get them
 * inlined when they compile. Names run alphabetically and values rise with them; the class keeps
 * no state.
 */
package com.calbevel.widget;

public final class StyleIds {
    public static final int CommonArrowBtnHintTextStyle = 2131427345;
    public static final int CommonArrowBtnTextStyle = 2131427346;
    public static final int CommonArrowBtnTextStyle2 = 2131427347;
    public static final int CommonHintHeaderTextStyle = 2131427348;
    public static final int CommonLightTitleSubTitleStyle = 2131427349;
    public static final int CommonLightTitleTextStyle = 2131427350;
    public static final int CommonLightTitleTextStyle2 = 2131427351;
    public static final int CommonPopupAnim = 2131427352;
    public static final int CommonTitleSubTitleStyle = 2131427354;
    public static final int CommonTitleTextStyle = 2131427355;
    public static final int CommonTitleTextStyle2 = 2131427356;
    public static final int HongbaoBtnTextStyle = 2131427359;
    public static final int SelectorPopupAnim = 2131427367;
}
