/*
 * Round badge that shows a count, centred on the hint background and hidden until a number is set.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * <p>
 * 提醒数字圆圈
 * </p>
 */
public class NumberTextView extends TextView {

    public NumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NumberTextView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundResource(WidgetDrawableIds.hint_num_bg);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * A negative number hides the badge; zero hides it unless showZero, which shows it without
     * text; 1 to 99 show the number; anything larger, such as 150, shows "99+".
     */
    public void updateNumber(int number, boolean showZero) {
        if (number < 0) {
            setVisibility(GONE);
        } else if (number == 0) {
            if (!showZero) {
                setVisibility(GONE);
            } else {
                setText("");
                setVisibility(VISIBLE);
            }
        } else if (number <= 99) {
            setText(String.valueOf(number));
            setVisibility(VISIBLE);
        } else {
            setText("99+");
            setVisibility(VISIBLE);
        }
    }

    /**
     * Here zero always hides the badge.
     */
    public void setNumber(int number) {
        updateNumber(number, false);
    }
}
