/*
 * Binds trade history items into reused list rows. getView creates and tags a WalletCutViewHolder
 * once per new row, then sets the name, amount and time from the item's getters. The reason line
 * is shown only when the item's comment is non-empty.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetTradeHistoryData;

public class WalletCutAdapter extends BaseListAdapter {
    public WalletCutAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletCutViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.wallet_cut_item_view, null);
            holder = new WalletCutViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.wallet_cut_item_name);
            holder.amount = (TextView) convertView.findViewById(R.id.wallet_cut_item_amount);
            holder.reason = (TextView) convertView.findViewById(R.id.wallet_cut_item_reason);
            holder.time = (TextView) convertView.findViewById(R.id.wallet_cut_item_time);
            convertView.setTag(holder);
        } else {
            holder = (WalletCutViewHolder) convertView.getTag();
        }

        // The cast requires every item to be a TradeHistoryItem, or ClassCastException is thrown.
        GetTradeHistoryData.TradeHistoryItem item = (GetTradeHistoryData.TradeHistoryItem) getItem(position);
        holder.name.setText(item.getName());
        holder.amount.setText(item.getAmount());
        holder.time.setText(item.getTime());
        // The reason view is hidden when the comment is empty, so a recycled row never shows the
        // previous item's reason.
        if (!CommonUtils.isEmpty(item.comment)) {
            holder.reason.setText(item.comment);
            holder.reason.setVisibility(View.VISIBLE);
        } else {
            holder.reason.setVisibility(View.GONE);
        }
        return convertView;
    }
}
