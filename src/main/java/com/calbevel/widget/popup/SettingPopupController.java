/*
 * Public entry point for the settings popup. It builds a SettingPopupView through createPopup and
 * keeps the IndexCallback that row clicks report to.
 */
package com.calbevel.widget.popup;

import android.content.Context;

import com.calbevel.widget.callback.IndexCallback;

public class SettingPopupController extends BasePopup {

    IndexCallback listener = null;

    public SettingPopupController(Context context) {
        super(false, context, new Object[0]);
    }

    @Override
    protected ContentPopup createPopup(Object... params) {
        return new SettingPopupView(this, context);
    }

    /**
     * The callback is stored before the items reach the list, so it is in place before any row can
     * be clicked.
     */
    public void setItems(String[] items, IndexCallback listener) {
        this.listener = listener;
        ((SettingPopupView)popup).setItems(items);
    }
}
