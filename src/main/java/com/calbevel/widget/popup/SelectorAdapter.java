/*
 * List adapter for the selector popup. Each row is a padded FrameLayout holding one CommonBtn. The
 * button's text is an item string, and clicking it reports the row index through
 * SelectorItemClickListener.
 */
package com.calbevel.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbevel.widget.CommonBtn;

class SelectorAdapter extends BaseAdapter {

    final SelectorPopupView popup;
    private String[] items;

    SelectorAdapter(SelectorPopupView popup) {
        this.popup = popup;
    }

    /**
     * Each row view is built once and then reused. Its top padding and button height come from the
     * popup's dimension fields.
     */
    private FrameLayout createItemView() {
        FrameLayout view = new FrameLayout(popup.context);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setPadding(0, popup.paddingTop, 0, 0);
        view.setLayoutParams(lp);
        CommonBtn btn = new CommonBtn(popup.context);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popup.itemHeight);
        btn.setLayoutParams(lp2);
        view.addView(btn);
        return view;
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
        // Only reached for indexes below getCount.
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reused rows keep their button, and only the text and listener are rebound.
        if (view == null) {
            view = createItemView();
        }
        // The cast requires CommonBtn to be a TextView.
        TextView btn = (TextView)((ViewGroup)view).getChildAt(0);
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was built for.
        btn.setOnClickListener(new SelectorItemClickListener(this, i));
        btn.setText(items[i]);
        return view;
    }
}
