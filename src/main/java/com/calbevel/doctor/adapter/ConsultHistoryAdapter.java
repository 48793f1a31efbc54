/*
 * Binds past consultation records to list rows: each row shows the condition description, a name
 * line, the patient's sex, age and type, the start and end times, and a head image. Names come
 * from the cached user info when the cached entry's user_type is 0. They are then fitted into a
 * 12-em budget by shortening the nickname first and the real name second. Rows are recycled
 * through a ConsultHistoryViewHolder kept in the view's tag.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.data.PatientCondition;
import com.calbevel.doctor.net.data.GetConsultHistoryData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;

public class ConsultHistoryAdapter extends BaseListAdapter
{

    public ConsultHistoryAdapter(Context ctx)
    {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConsultHistoryViewHolder holder = null;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.consult_history_item, null);
            holder = new ConsultHistoryViewHolder();
            holder.timeView = (TextView)convertView.findViewById(R.id.consult_history_time);
            holder.infoView = (TextView)convertView.findViewById(R.id.consult_history_info);
            holder.nickNameView = (TextView)convertView.findViewById(R.id.consult_history_nick_name);
            holder.realNameView = (TextView)convertView.findViewById(R.id.consult_history_real_name);
            holder.patientInfoView = (TextView)convertView.findViewById(R.id.consult_history_patient_info);
            holder.headView = (ImageView)convertView.findViewById(R.id.consult_history_head);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ConsultHistoryViewHolder)convertView.getTag();
        }

        // The cast assumes every item in the adapter is a ConsultHistoryItemData.
        GetConsultHistoryData.ConsultHistoryItemData data = (GetConsultHistoryData.ConsultHistoryItemData)getItem(position);

        // The description is put into a formatted string resource, not shown alone.
        holder.infoView.setText(context.getString(R.string.consult_desp, data.condition_desp));

        // 优先使用本地real_name
        GetUserInfoListData.UserInfoDataItem localInfo = UserInfoManager.getInstance().getUserInfo(data.uid);
        // The cached names are written back into the item itself. The override therefore stays in
        // the adapter's data after this bind, and every later bind of that item starts from the
        // cached names.
        if (localInfo != null && localInfo.user_type == 0)
        {
            data.real_name = localInfo.real_name;
            data.nick_name = localInfo.nick_name;
        }

        // Without a real name only the nickname is set and the real name is cleared.
        if (Util.isEmpty(data.real_name))
        {
            holder.nickNameView.setText(data.nick_name);
            holder.realNameView.setText("");
        }
        else
        {
            // The widths come from Util.calEms, so the budget is counted in ems and not in
            // characters.
            int e1 = Util.calEms(data.nick_name);
            int e2 = Util.calEms(data.real_name);
            final int MAX_EMS = 12;
            // Overflow is how far the nickname, the real name and one extra em go past 12. For
            // example, a nickname of 8 ems and a real name of 6 ems give 8 + 6 + 1 - 12 = 3.
            int overflow = e1 + e2 + 1 - MAX_EMS;
            if (overflow > 0)
            {
                // The nickname alone takes the cut when it would still keep more than 2 ems. With
                // e1 = 8 and overflow = 3, 8 > 5, so the nickname is cut to 5 ems and the real
                // name is shown whole.
                if (e1 > overflow + 2)
                {
                    // 1.昵称优先显示
                    String showNickName = Util.truncByEms(data.nick_name, e1 - overflow);
                    // A length change means truncByEms really shortened the text, and only then is
                    // an ellipsis added.
                    if (showNickName.length() != data.nick_name.length())
                    {
                        holder.nickNameView.setText(showNickName + "...");
                    }
                    else
                    {
                        holder.nickNameView.setText(data.nick_name);
                    }
                    holder.realNameView.setText("(" + data.real_name + ")");
                }
                else
                {
                    // 2.昵称只显示2个字,真实姓名从头开始显示
                    String showNickName = Util.truncByEms(data.nick_name, 2);
                    if (showNickName.length() != data.nick_name.length())
                    {
                        holder.nickNameView.setText(showNickName + "...");
                    }
                    else
                    {
                        holder.nickNameView.setText(data.nick_name);
                    }
                    // 重新计算
                    overflow = overflow - (e1 - 2);
                    if (!Util.isEmpty(data.real_name))
                    {
                        String showRealName = Util.truncByEms(data.real_name, e2 - overflow);
                        if (showRealName.length() != data.real_name.length())
                        {
                            holder.realNameView.setText("(" + showRealName + "...)");
                        }
                        else
                        {
                            holder.realNameView.setText("(" + data.real_name + ")");
                        }
                    }
                }
            }
            else
            {
                // 3.全显示
                holder.nickNameView.setText(data.nick_name);
                holder.realNameView.setText("(" + data.real_name + ")");
            }
        }

        StringBuilder snsBuilder = new StringBuilder();
        // A sex code of 1 or 2 adds a word. Any other code adds nothing.
        if (data.sex == 1)
        {
            snsBuilder.append(context.getString(R.string.male)).append(" ");
        }
        else if (data.sex == 2)
        {
            snsBuilder.append(context.getString(R.string.female)).append(" ");
        }

        // Only ages from 0 to 999 are shown, followed by the age unit. Any other value is left
        // out.
        if (data.age >= 0 && data.age < 1000)
        {
            snsBuilder.append(data.age).append(context.getString(R.string.unit_age)).append(" ");
        }
        snsBuilder.append(PatientCondition.getPatientNameStringShort(data.patient_type));
        holder.patientInfoView.setText(snsBuilder.toString());

        // The 1000L keeps the multiplication in long arithmetic, so large time values do not wrap
        // before they are formatted.
        String timeStr = Util.getFormatTime(context, data.start_time * 1000L) + "-" + Util.getFormatTime(context, data.end_time * 1000L);
        holder.timeView.setText(timeStr);

        // A failed image load is only printed, and the row is still returned with its text filled
        // in.
        try
        {
            ImageLoader2.getInstance().displayImageWithPlaceholder(holder.headView, data.head, AppConfig.largeSize, R.drawable.header);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return convertView;
    }

}
