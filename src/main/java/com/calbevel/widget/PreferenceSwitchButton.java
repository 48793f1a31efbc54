/*
 * Switch whose on/off state is stored under a preference key. setPreferenceName loads the stored
 * flag and moves the switch to it, and initView writes the current state back when it differs from
 * the last value seen.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calbevel.doctor.chat.Preferences;

/**
 * <p>
 * 开关按钮, 带持久化的偏好设置
 * </p>
 */
public class PreferenceSwitchButton extends SwitchButton {

    private String preferenceName;

    /**
     * Last value read from or written to Preferences; initView compares against it, so an
     * unchanged state causes no write.
     */
    private boolean checked2 = true;

    public PreferenceSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PreferenceSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 开关状态变化时保存到偏好设置
    public void initView() {
        if (checked2 != isChecked()) {
            checked2 = isChecked();
            Preferences.getInstance().putFlag(preferenceName, checked2);
        }
    }

    /**
     * Must be called before initView, since initView writes under this key.
     */
    public void setPreferenceName(String name) {
        preferenceName = name;
        checked2 = Preferences.getInstance().getFlag(preferenceName);
        if (checked2) {
            turnOn();
        } else {
            turnOff();
        }
    }
}
