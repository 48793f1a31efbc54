/*
 * Shows the consult service status rows, reusing a cached ConsultServiceStatusViewHolder from the
 * view's tag. Each row shows a fixed name and an open or closed status with a matching icon, both
 * read from AccountManager.isConsult(). The content therefore does not depend on which item is at
 * the position.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.data.AccountInfo;

public class ConsultServiceStatusAdapter extends BaseListAdapter
{

    public ConsultServiceStatusAdapter(Context ctx)
    {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConsultServiceStatusViewHolder holder = null;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.consult_service_item, null);
            holder = new ConsultServiceStatusViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.consult_service_name);
            holder.statusView = (TextView)convertView.findViewById(R.id.consult_service_status);
            holder.iconView = (ImageView)convertView.findViewById(R.id.consult_service_icon);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ConsultServiceStatusViewHolder)convertView.getTag();
        }

        AccountInfo.ConsultService item = (AccountInfo.ConsultService)getItem(position);

        holder.nameView.setText(R.string.consult_personal_doctor);
        // isConsult() is read once here and again for the icon below, so a change between the two
        // calls could show a status and an icon that do not match.
        holder.statusView.setText(AccountManager.getInstance().isConsult() ? R.string.consult_service_opend : R.string.consult_service_closed);

        if (AccountManager.getInstance().isConsult())
        {
            holder.iconView.setImageResource(R.drawable.profile_service_doctor_icon);
        }
        else
        {
            holder.iconView.setImageResource(R.drawable.profile_service_doctor_disable_icon);
        }

        return convertView;
    }
}
