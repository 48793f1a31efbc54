/*
 * Shows finger blood records grouped by date, one group per row, with a dated title and a record
 * view. A click on either part opens the detail screen for that date and for the uid given at
 * construction.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.doctor.R;
import com.calbevel.doctor.data.FingerBloodRecords;
import com.calbevel.widget.CommonArrowBtn;
import com.calbevel.widget.FingerBloodRecordView;

public class FingerBloodHistoryAdapter extends BaseListAdapter
{
    /**
     * The uid is package-private because FingerBloodHistoryClickListener reads it when it builds
     * the intent.
     */
    String uid;
    public FingerBloodHistoryAdapter(Context ctx, String u)
    {
        super(ctx);
        uid = u;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FingerBloodHistoryViewHolder holder = null;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.finger_blood_history_item_view, null);
            holder = new FingerBloodHistoryViewHolder();
            holder.titleView = (CommonArrowBtn) convertView.findViewById(R.id.finger_blood_history_item_title);
            holder.recordView = (FingerBloodRecordView) convertView.findViewById(R.id.finger_blood_history_item_record_view);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FingerBloodHistoryViewHolder)convertView.getTag();
        }

        // The cast assumes every item in the adapter is a FingerBloodRecords.
        FingerBloodRecords item = (FingerBloodRecords)getItem(position);
        holder.titleView.setText(DateFormat.format(context.getResources().getString(R.string.record_finger_time_format_history), item.getDate()));

        // Both parts of the row share one listener, which holds the date in epoch milliseconds. It
        // is remade on every bind so a recycled row opens the right day.
        FingerBloodHistoryClickListener listener = new FingerBloodHistoryClickListener(this, item.getDate().getTime());
        holder.titleView.setOnClickListener(listener);
        holder.recordView.setOnClickListener(listener);

        holder.recordView.setData(item.getAllRecords());

        return convertView;
    }
}
