/*
 * List adapter for past consult applications, one row per ConsultApplyItemData. Each bind may
 * overwrite the item's names from UserInfoManager, then fits the nickname and the bracketed real
 * name into a shared width budget of 12 ems. After that it fills in the payment time, a
 * sex/age/condition summary, the description text and the avatar.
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
import com.calbevel.doctor.net.data.GetConsultApplyData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;

public class ConsultApplyHistoryAdapter extends BaseListAdapter {

    public ConsultApplyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultApplyHistoryViewHolder holder = null;
        // A recycled view is assumed to carry a ConsultApplyHistoryViewHolder tag, because this
        // adapter only ever inflates one layout.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.consult_apply_history_item, null);
            holder = new ConsultApplyHistoryViewHolder(this);
            holder.head = (ImageView) convertView.findViewById(R.id.consult_apply_history_head);
            holder.time = (TextView) convertView.findViewById(R.id.consult_apply_history_time);
            holder.info = (TextView) convertView.findViewById(R.id.consult_apply_history_info);
            holder.nickName = (TextView) convertView.findViewById(R.id.consult_apply_history_nick_name);
            holder.realName = (TextView) convertView.findViewById(R.id.consult_apply_history_real_name);
            holder.patientInfo = (TextView) convertView.findViewById(R.id.consult_apply_history_patient_info);
            convertView.setTag(holder);
        } else {
            holder = (ConsultApplyHistoryViewHolder) convertView.getTag();
        }
        GetConsultApplyData.ConsultApplyItemData data = (GetConsultApplyData.ConsultApplyItemData) getItem(position);

        // When the cached user has user_type 0, its names are written back into the item itself,
        // so later binds of this item show them even without the cache.
        GetUserInfoListData.UserInfoDataItem userInfo = UserInfoManager.getInstance().getUserInfo(data.uid);
        if (userInfo != null && userInfo.user_type == 0) {
            data.real_name = userInfo.real_name;
            data.nick_name = userInfo.nick_name;
        }
        // With no real name only the nickname is shown, and the real-name view is cleared so no
        // text is left over from a recycled row.
        if (Util.isEmpty(data.real_name)) {
            holder.nickName.setText(data.nick_name);
            holder.realName.setText("");
        } else {
            int nickEms = Util.calEms(data.nick_name);
            int realEms = Util.calEms(data.real_name);
            // overFlow counts how many ems the nickname, the real name and one extra em exceed 12
            // by; for nick 10 and real 4 it is 10 + 4 + 1 - 12 = 3.
            int overFlow = (nickEms + realEms + 1) - 12;
            if (overFlow > 0) {
                // When the nickname alone can absorb the overflow and still keep more than two
                // ems, only it is cut: for nick 10 and overFlow 3, mustReduce is 7 and becomes the
                // width passed to truncByEms, while the real name stays whole.
                if (nickEms > overFlow + 2) {
                    int mustReduce = nickEms - overFlow;
                    String nickView = Util.truncByEms(data.nick_name, mustReduce);
                    // An ellipsis is added only when truncation actually shortened the string.
                    if (nickView.length() != data.nick_name.length()) {
                        holder.nickName.setText(nickView + "...");
                    } else {
                        holder.nickName.setText(data.nick_name);
                    }
                    holder.realName.setText("(" + data.real_name + ")");
                } else {
                    // Otherwise the nickname is cut to 2 ems and the real name gives up the rest:
                    // for nick 4, real 10 and overFlow 3, mustReduce = 3 + 2 - 4 = 1, so the real
                    // name is cut to 9 and 2 + 9 + 1 = 12.
                    int finalNickWillEms = 2;
                    int mustReduce = overFlow + finalNickWillEms - nickEms;
                    String nickView = Util.truncByEms(data.nick_name, finalNickWillEms);
                    if (nickView.length() != data.nick_name.length()) {
                        holder.nickName.setText(nickView + "...");
                    } else {
                        holder.nickName.setText(data.nick_name);
                    }
                    if (!Util.isEmpty(data.real_name)) {
                        String realView = Util.truncByEms(data.real_name, realEms - mustReduce);
                        if (realView.length() != data.real_name.length()) {
                            holder.realName.setText("(" + realView + "...)");
                        } else {
                            holder.realName.setText("(" + data.real_name + ")");
                        }
                    }
                }
            } else {
                holder.nickName.setText(data.nick_name);
                holder.realName.setText("(" + data.real_name + ")");
            }
        }
        // pay_time is in seconds and becomes milliseconds in long arithmetic through the 1000L
        // factor.
        holder.time.setText(Util.getFormatTime2(context, data.pay_time * 1000L));
        StringBuilder builder = new StringBuilder();
        // Sex codes 1 and 2 map to male and female; any other value adds no sex word.
        if (data.sex == 1) {
            builder.append(context.getString(R.string.male)).append(" ");
        } else if (data.sex == 2) {
            builder.append(context.getString(R.string.female)).append(" ");
        }
        // Only ages from 0 to 999 are printed, so a negative or out-of-range value leaves the age
        // out.
        if (data.age >= 0 && data.age < 1000) {
            builder.append(data.age).append(context.getString(R.string.unit_age)).append(" ");
        }
        builder.append(PatientCondition.getPatientNameStringShort(data.patient_type));
        holder.patientInfo.setText(builder.toString());
        holder.info.setText(context.getString(R.string.consult_desp, data.condition_desp));
        // An avatar load failure is only logged, and the row still returns with the header
        // placeholder setup.
        try {
            ImageLoader2.getInstance().displayImageWithPlaceholder(holder.head, data.head, AppConfig.thumbSize, R.drawable.header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView
                ;
    }


}
