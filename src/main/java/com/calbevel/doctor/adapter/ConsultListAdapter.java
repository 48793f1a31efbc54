/*
 * Binds current consultations to list rows: each row shows the group head image and name, the
 * patient's sex, age and type, the condition description and the consult time. Two badges are also
 * set: a new-record hint, which depends on AccountManager, and an unread count, which comes from
 * ConversationManager using the item's easemob_group_id. Rows are recycled through a
 * ConsultListViewHolder kept in the view's tag.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.ConversationManager;
import com.calbevel.doctor.data.PatientCondition;
import com.calbevel.doctor.net.data.GetConsultListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;

public class ConsultListAdapter extends BaseListAdapter
{

    public ConsultListAdapter(Context ctx)
    {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConsultListViewHolder holder = null;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.consult_item_layout, null);
            holder = new ConsultListViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.consult_item_name);
            holder.infoView = (TextView)convertView.findViewById(R.id.consult_item_info);
            holder.despView = (TextView)convertView.findViewById(R.id.consult_item_desp);
            holder.headView = (ImageView)convertView.findViewById(R.id.consult_item_head);
            holder.hintView = (TextView)convertView.findViewById(R.id.consult_item_hint);
            holder.recordHintView = (TextView)convertView.findViewById(R.id.consult_item_record_hint);
            holder.timeView = (TextView)convertView.findViewById(R.id.consult_item_time);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ConsultListViewHolder)convertView.getTag();
        }

        // The cast assumes every item in the adapter is a ConsultDataItem.
        GetConsultListData.ConsultDataItem item = (GetConsultListData.ConsultDataItem)getItem(position);

        // A null item leaves the row exactly as it was inflated or recycled.
        if (item != null)
        {
            try
            {
                // Image failures are only printed, so one bad head image does not stop the text
                // from binding.
                ImageLoader2.getInstance().displayImage(holder.headView, item.group_head, AppConfig.largeSize);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The group name is shortened by Util.getFormateTruncName with a limit of 15.
            holder.nameView.setText(Util.getFormateTruncName(item.group_name, 15));

            StringBuilder snsBuilder = new StringBuilder();
            if (item.sex == 1)
            {
                snsBuilder.append(context.getString(R.string.male)).append(" ");
            }
            else if (item.sex == 2)
            {
                snsBuilder.append(context.getString(R.string.female)).append(" ");
            }

            // Only ages from 0 to 999 are shown, and here without the age unit that the history
            // list adds.
            if (item.age >= 0 && item.age < 1000)
            {
                snsBuilder.append(item.age).append(" ");
            }
            snsBuilder.append(PatientCondition.getPatientNameStringShort(item.patient_type));

            holder.infoView.setText(snsBuilder.toString());
            holder.despView.setText(context.getString(R.string.consult_desp, item.condition_desp));

            // Times are scaled by 1000 in long arithmetic, and both ends are formatted together
            // into one string by Util.getConsultTime.
            holder.timeView.setText(Util.getConsultTime(context, item.start_time * 1000L, item.end_time * 1000L));

            // Both badges are set in both directions because a recycled row may still be showing
            // the previous item's badges.
            if (AccountManager.getInstance().hasNewRecord(item.uid))
            {
                holder.recordHintView.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.recordHintView.setVisibility(View.GONE);
            }

            int unReadCount = ConversationManager.getInstance().getUnreadCount(item.easemob_group_id);
            if (unReadCount > 0)
            {
                // The unread count is shown through a formatted string resource. A count of 0 or
                // less hides the hint.
                holder.hintView.setText(context.getString(R.string.remote_notify_num, unReadCount));
                holder.hintView.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.hintView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
