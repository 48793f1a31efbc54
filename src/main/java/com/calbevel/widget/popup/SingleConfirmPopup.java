/*
 * One-button confirmation popup built on BasePopupWindow. init looks up the title, message and
 * button views in the content view and wires the button to SingleConfirmClickListener. It then
 * makes the window focusable and touchable outside, and fills in the three texts. The public
 * setters can change any of the texts later.
 */
package com.calbevel.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.widget.StyleIds;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

public class SingleConfirmPopup extends BasePopupWindow {

    /**
     * Optional, and read by SingleConfirmClickListener after the popup is dismissed.
     */
    View.OnClickListener listener;
    private TextView titleText;
    private TextView messageText;
    private TextView confirmText;

    public SingleConfirmPopup(Activity activity, String title, String msg, String buttonText) {
        // Three-text form with no listener, so confirming only closes the popup.
        this(activity, title, msg, buttonText, null);
    }

    public SingleConfirmPopup(Activity activity, String title, String msg, String buttonText, View.OnClickListener listener) {
        super(activity, WidgetLayoutIds.popup_single_confirm);
        init(title, msg, buttonText, listener);
    }

    /**
     * Relies on the superclass constructor having set the content view, because all three views
     * are looked up in it.
     */
    private void init(String title, String msg, String buttonText, View.OnClickListener listener) {
        this.listener = listener;
        View v = getContentView();
        this.titleText = (TextView)v.findViewById(WidgetViewIds.single_confirm_title);
        this.messageText = (TextView)v.findViewById(WidgetViewIds.single_confirm_msg);
        this.confirmText = (TextView)v.findViewById(WidgetViewIds.single_confirm_confirm);
        confirmText.setOnClickListener(new SingleConfirmClickListener(this));
        //设置可以触摸弹出框以外的区域
        setOutsideTouchable(true);
        // Focusable, so the window takes input focus from the activity while it is shown.
        setFocusable(true);
        setAnimationStyle(StyleIds.CommonPopupAnim);
        setTitle(title);
        setMessage(msg);
        setConfirmText(buttonText);
    }

    public void setTitle(String title) {
        // A title that CommonUtils.isEmpty rejects hides the title view with GONE, so it takes no
        // space. Otherwise the view is made visible again and filled, so a later call can bring
        // back a hidden title.
        if(CommonUtils.isEmpty(title)) {
            this.titleText.setVisibility(View.GONE);
        } else {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(title);
        }
    }

    public void setMessage(String message) {
        // Set as given, with no empty check, unlike the title.
        this.messageText.setText(message);
    }

    public void setConfirmText(String buttonText) {
        this.confirmText.setText(buttonText);
    }
}
