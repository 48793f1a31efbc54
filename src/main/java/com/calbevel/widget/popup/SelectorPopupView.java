/*
 * Full-width list popup. The constructor inflates selector_popup_view and reads the row padding
 * and height that SelectorAdapter uses when building rows. It then wires the list, adapter and
 * cancel button in initViews.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbevel.doctor.R;

class SelectorPopupView extends ContentPopup {

    final SelectorPopupController controller;
    /**
     * Context that SelectorAdapter uses to build row views.
     */
    Context context;
    /**
     * Shown or hidden by the controller according to the item count.
     */
    View gapView;
    int paddingTop;
    int itemHeight;
    private ListView listView;
    private SelectorAdapter adapter = null;
    private View contentView;

    public SelectorPopupView(SelectorPopupController controller, Context context) {
        this.controller = controller;
        this.context = context;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.selector_popup_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.SelectorPopupAnim);
        // Read before initViews, so the adapter sees final values when it creates rows.
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.px20);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.px86);
        initViews();
    }

    /**
     * There is nothing to update here; rows change through setItems.
     */
    @Override
    public void refresh() {

    }

    /**
     * Works only after initViews has created the adapter.
     */
    public void setItems(String[] items) {
        ((SelectorAdapter)adapter).setItems(items);
    }

    public void initViews() {
        listView = (ListView)contentView.findViewById(R.id.selector_popup_list);
        // A fully transparent selector, so the list draws no highlight of its own on pressed rows.
        listView.setSelector(new ColorDrawable(0));
        adapter = new SelectorAdapter(this);
        listView.setAdapter(adapter);
        contentView.findViewById(R.id.selector_popup_btn).setOnClickListener(new SelectorCancelListener(this));
        gapView = contentView.findViewById(R.id.selector_gap);
    }
}
