/*
 * Binds single finger blood readings to rows, each showing type, info, value and time. Values
 * flagged by warning() are shown in orange. Rows are recycled through a
 * FingerBloodHistoryDetailViewHolder kept in the view's tag.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.data.FingerBloodRecordsData;

public class FingerBloodHistoryDetailAdapter extends BaseListAdapter
{
    public FingerBloodHistoryDetailAdapter(Context ctx)
    {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FingerBloodHistoryDetailViewHolder holder = null;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.finger_blood_history_detail_item_view, null);
            holder = new FingerBloodHistoryDetailViewHolder();
            holder.typeView = (TextView) convertView.findViewById(R.id.finger_blood_history_detail_item_type);
            holder.infoView = (TextView) convertView.findViewById(R.id.finger_blood_history_detail_item_info);
            holder.dataView = (TextView) convertView.findViewById(R.id.finger_blood_history_detail_item_data);
            holder.timeView = (TextView) convertView.findViewById(R.id.finger_blood_history_detail_item_time);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FingerBloodHistoryDetailViewHolder)convertView.getTag();
        }

        FingerBloodRecordsData data = (FingerBloodRecordsData)getItem(position);
        // A null item leaves the recycled or newly inflated row unchanged.
        if(data != null)
        {
            holder.typeView.setText(data.getType());
            holder.infoView.setText(data.getInfo());
            // The colour is set in both branches because a recycled row may still have the orange
            // text from a warning item.
            if (data.warning())
            {
                holder.dataView.setTextColor(context.getResources().getColor(R.color.text_color_ff6600));
            }
            else
            {
                holder.dataView.setTextColor(context.getResources().getColor(R.color.black));
            }
            // String.valueOf turns the reading into text before it is set, so setText gets a
            // CharSequence and not a numeric resource id.
            holder.dataView.setText(String.valueOf(data.getData()));
            // The time pattern comes from a string resource and is applied to the reading's date.
            holder.timeView.setText(DateFormat.format(context.getString(R.string.record_finger_time_format), data.getDate()).toString());
        }

        return convertView;

    }
}
