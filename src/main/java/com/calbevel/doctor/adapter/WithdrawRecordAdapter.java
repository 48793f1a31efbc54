/*
 * Shows withdrawal records in a list, one row per record with its state, amount, time and bank
 * card ending. Each row uses a cached holder.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetWithdrawRecordData;
import com.calbevel.doctor.net.data.GetWithdrawRecordData.WithdrawItemData;
import com.calbevel.doctor.util.Util;

/**
 * @Description 体现记录列表适配器
 */
public class WithdrawRecordAdapter extends BaseListAdapter {

	public WithdrawRecordAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawViewHolder holder = null;
		if (convertView == null) {
			// Rows are inflated only when no recycled view is offered; recycled rows reuse the
			// holder stored in their tag.
			convertView = View.inflate(context, R.layout.withdraw_item_view, null);
			holder = new WithdrawViewHolder(this);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.withdraw_item_status);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.withdraw_item_amount);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.withdraw_item_time);
			holder.bankView = (TextView) convertView
					.findViewById(R.id.withdraw_item_bank);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawViewHolder) convertView.getTag();
		}

		// The cast assumes the list holds only WithdrawItemData.
		GetWithdrawRecordData.WithdrawItemData item = (WithdrawItemData) getItem(position);

		// State 2 shows success and state 3 shows failure. State 1, and any other value such as 0,
		// shows the processing text.
		switch (item.withdrawal_state) {
		case 1:
			holder.statusView.setText(R.string.purse_withdraw_processing);
			break;
		case 2:
			holder.statusView.setText(R.string.purse_withdraw_success);
			break;
		case 3:
			holder.statusView.setText(R.string.purse_withdraw_failure);
			break;
		default:
			holder.statusView.setText(R.string.purse_withdraw_processing);
			break;
		}

		holder.amountView.setText(item.withdrawal_amount);
		// The time is scaled by 1000 in long arithmetic, so a seconds value becomes milliseconds
		// before it is formatted with time_formate4.
		holder.timeView.setText(Util.formatTimeByString(context,
				item.withdrawal_time * 1000L, R.string.time_formate4));
		// The bank text is cleared first, so a recycled row never keeps the previous record's bank
		// text.
		holder.bankView.setText("");
		if (!Util.isEmpty(item.bank_card)) {
			int len = item.bank_card.length();
			// Only cards longer than four characters get a bank line showing the bank name and the
			// last four characters, so "123456789" gives "6789". A card of four or fewer
			// characters leaves the line empty.
			if (len > 4) {
				String bankend = item.bank_card.substring(item.bank_card.length() - 4,
						item.bank_card.length());
				holder.bankView.setText(context.getString(
						R.string.purse_withdraw_bank, item.bank_name, bankend));
			}
		}

		return convertView;
	}

}
