/*
 * List adapter for the settings popup. Each row is a styled Button of fixed height showing one
 * item string. Clicking a row reports its index and closes the popup through
 * SettingItemClickListener.
 */
package com.calbevel.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.calbevel.doctor.R;

class SettingAdapter extends BaseAdapter {

    final SettingPopupView popup;
    private String[] items;

    SettingAdapter(SettingPopupView popup) {
        this.popup = popup;
    }

    /**
     * The button height comes from the popup's itemHeight; the text style and background come from
     * resources.
     */
    private Button createItemButton() {
        Button button = new Button(popup.context);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popup.itemHeight);
        button.setTextAppearance(popup.context, R.style.SettingPopTextStyle);
        button.setBackgroundResource(R.drawable.popup_btn_bg);
        button.setLayoutParams(lp);
        return button;
    }

    /**
     * Replaces the items and refreshes the list; null gives an empty list.
     */
    public void setItems(String[] items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reused buttons are rebound with the current text and a listener for the current
        // position.
        if (view == null) {
            view = createItemButton();
        }
        Button btn = (Button)view;
        btn.setOnClickListener(new SettingItemClickListener(this, i));
        btn.setText(items[i]);
        return view;
    }
}
