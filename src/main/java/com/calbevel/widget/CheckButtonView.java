/*
 * Two-segment toggle bar inflated from a layout: a left and a right text button, each with a
 * number badge, plus a notification marker. The constructor reads both labels from XML, inflates
 * the layout, wires the buttons and selects the left segment. A click restyles both buttons
 * through selectLeft or selectRight, then calls the ViewCallback: onHide for the left button and
 * onShow for the right.
 */
package com.calbevel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.StyleableIds;
import com.calbevel.widget.callback.ViewCallback;

public class CheckButtonView extends LinearLayout implements View.OnClickListener {

    private TextView leftButton;

    private TextView rightButton;

    private NumberTextView leftNum;

    private NumberTextView rightNum;

    private View notifyTab;

    /**
     * Active segment, true for left; only selectLeft and selectRight write it, and isRightSelected
     * reads it back.
     */
    private boolean leftSelected = true;

    /**
     * Optional callback; onClick skips it while this is null.
     */
    private ViewCallback clickListener = null;

    private String leftText;

    private String rightText;

    public CheckButtonView(Context context) {
        this(context, null);
    }

    public CheckButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Index 0 of the CheckButton styleable array is the left label and index 1 the right;
            // without attrs both stay null and the buttons show no text.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.CheckButton);
            leftText = ta.getString(0);
            rightText = ta.getString(1);
            ta.recycle();
        }
        // Labels are read before this inflate because initViews copies leftText and rightText onto
        // the buttons right away.
        LayoutInflater.from(context).inflate(R.layout.check_button_view, this);
        initViews();
    }

    private void initViews() {
        leftButton = (TextView) findViewById(R.id.check_button_left);
        rightButton = (TextView) findViewById(R.id.check_button_right);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftNum = (NumberTextView) findViewById(R.id.check_button_left_num);
        rightNum = (NumberTextView) findViewById(R.id.check_button_right_num);
        notifyTab = findViewById(R.id.tab_notify);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        selectLeft();
    }

    public void showNotify() {
        notifyTab.setVisibility(View.VISIBLE);
    }

    public void hideNotify() {
        notifyTab.setVisibility(View.GONE);
    }

    /**
     * Public so code can switch segments directly; unlike onClick, this path only restyles and
     * fires no callback.
     */
    public void selectLeft() {
        leftSelected = true;
        int left = getResources().getColor(R.color.text_color_0096a0);
        int white = getResources().getColor(R.color.white);
        // Left gets its pressed background with white text, and right gets its normal background
        // with text_color_0096a0 text; selectRight mirrors this.
        leftButton.setBackgroundResource(R.drawable.title_check_left_pressed);
        leftButton.setTextColor(white);
        rightButton.setBackgroundResource(R.drawable.title_check_right_normal);
        rightButton.setTextColor(left);
    }

    public void selectRight() {
        leftSelected = false;
        int left = getResources().getColor(R.color.text_color_0096a0);
        int white = getResources().getColor(R.color.white);
        leftButton.setBackgroundResource(R.drawable.title_check_left_normal);
        leftButton.setTextColor(left);
        rightButton.setBackgroundResource(R.drawable.title_check_right_pressed);
        rightButton.setTextColor(white);
    }

    public boolean isRightSelected() {
        return !leftSelected;
    }

    @Override
    public void onClick(View v) {
        // A click on the already selected segment restyles and fires the callback again, so
        // listeners may see repeated onHide or onShow calls.
        if (v == leftButton) {
            selectLeft();
            if (clickListener != null) {
                clickListener.onHide(v);
            }
        } else if (v == rightButton) {
            selectRight();
            if (clickListener != null) {
                clickListener.onShow(v);
            }
        }

    }

    public void setCheckButtonOnClickListener(ViewCallback listener) {
        clickListener = listener;
    }

    public void setLeftNum(int num) {
        if (leftNum != null) {
            leftNum.setNumber(num);
        }
    }

    public void setLeftText(String text) {
        leftText = text;
        if (leftButton != null) {
            leftButton.setText(leftText);
        }
    }

    public void setRightNum(int num) {
        if (rightNum != null) {
            rightNum.setNumber(num);
        }
    }

    public void setRightText(String text) {
        rightText = text;
        if (rightButton != null) {
            rightButton.setText(rightText);
        }
    }

}
