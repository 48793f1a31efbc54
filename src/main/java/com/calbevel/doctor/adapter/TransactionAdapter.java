/*
 * Lists income transactions, one row per order. Each row shows a state-dependent title, the price,
 * the order id, the patient's name and the order start time. The five text views are cached in a
 * TransactionHolder in the row's tag, so a reused row skips the lookups.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetHistoryTransactionData;
import com.calbevel.doctor.util.Util;

public class TransactionAdapter extends BaseListAdapter {
	
	public TransactionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		TransactionHolder holder = null;
		
		if (view == null) {
			view = View.inflate(context, R.layout.transaction_item_view, null);
			holder = new TransactionHolder(this);
			holder.serviceName = (TextView)view.findViewById(R.id.transaction_service_name);
			holder.serviceId = (TextView)view.findViewById(R.id.transaction_service_id);
			holder.serviceIncome = (TextView)view.findViewById(R.id.transaction_service_income);
			holder.patient = (TextView)view.findViewById(R.id.transaction_patient);
			holder.time = (TextView)view.findViewById(R.id.transaction_time);
			view.setTag(holder);
		} else {
			holder = (TransactionHolder)view.getTag();
		}
		
		GetHistoryTransactionData.TransactionItemData item = (GetHistoryTransactionData.TransactionItemData)getItem(position);
		// A state of 1 uses the processing string and 2 uses the income string, each filled with
		// the service name. Any other value gets the fixed unknown string, which has no service
		// name.
		switch(item.income_state) {
		case 1:
			holder.serviceName.setText(context.getString(R.string.purse_transaction_processing, item.service_name));
			break;
		case 2:
			holder.serviceName.setText(context.getString(R.string.purse_transaction_income, item.service_name));
			break;
		default:
			holder.serviceName.setText(context.getString(R.string.purse_transaction_unknow));
			break;
		}
		
		// order_price and order_id are passed as format arguments, so how they read depends on the
		// placeholders in these strings.
		holder.serviceIncome.setText(context.getString(R.string.transaction_income_unit, item.order_price));
		holder.serviceId.setText(context.getString(R.string.purse_transaction_roder, item.order_id));
		// Name built from the patient's nick and real names, with 10 passed as the limit.
		holder.patient.setText(Util.getTruncName(item.patient_nick_name, item.patient_real_name, 10));
		// order_start_time is taken as seconds and scaled by 1000L to milliseconds. For example,
		// 1000 becomes 1000000, which is then formatted with the time_formate4 pattern.
		holder.time.setText(Util.formatTimeByString(context, item.order_start_time * 1000L, R.string.time_formate4));
		
		return view;
	}

}
