/*
 * Fixed-width list popup for setting choices. The constructor inflates setting_popup_view, sizes
 * the window from a dimension resource, and reads the row height SettingAdapter uses. It then
 * wires the list and adapter in initViews.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.calbevel.doctor.R;

class SettingPopupView extends ContentPopup {

    final SettingPopupController controller;
    /**
     * Context that SettingAdapter uses to build row buttons.
     */
    Context context;
    int itemHeight;
    private ListView listView;
    private SettingAdapter adapter = null;
    private View contentView;

    public SettingPopupView(SettingPopupController controller, Context context) {
        this.controller = controller;
        this.context = context;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.setting_popup_view, null);
        setContentView(contentView);
        setWidth(this.context.getResources().getDimensionPixelSize(R.dimen.setting_popup_width));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Read before initViews, so rows built later get this height.
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.px88);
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
        ((SettingAdapter)adapter).setItems(items);
    }

    public void initViews() {
        listView = (ListView)contentView.findViewById(R.id.setting_popup_list);
        // A transparent selector, so the list draws no highlight of its own.
        listView.setSelector(new ColorDrawable(0));
        adapter = new SettingAdapter(this);
        listView.setAdapter(adapter);
    }
}
