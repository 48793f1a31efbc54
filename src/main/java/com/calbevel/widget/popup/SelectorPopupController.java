/*
 * Public entry point for the selector popup. It builds a SelectorPopupView through createPopup and
 * holds the IndexCallback that row clicks report to.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.View;

import com.calbevel.widget.callback.IndexCallback;

public class SelectorPopupController extends BasePopup {

    /**
     * Set by setItems, and it must be non-null before any row is clicked.
     */
    IndexCallback listener = null;

    public SelectorPopupController(Context context) {
        super(context);
    }

    @Override
    protected ContentPopup createPopup(Object... params) {
        return new SelectorPopupView(this, context);
    }

    public void setItems(String[] items, IndexCallback listener) {
        this.listener = listener;
        ((SelectorPopupView)popup).setItems(items);
        // The gap view appears only for two or more items. items must not be null, since its
        // length is read here.
        if (items.length > 1) {
            ((SelectorPopupView)popup).gapView.setVisibility(View.VISIBLE);
        } else {
            ((SelectorPopupView)popup).gapView.setVisibility(View.GONE);
        }
    }
}
