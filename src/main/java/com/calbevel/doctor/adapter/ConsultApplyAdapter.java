package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.data.PatientCondition;
import com.calbevel.doctor.net.data.GetConsultApplyData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.request.GetDoctorReminder;
import com.calbevel.widget.CommonBtn;

/**
 * Lists pending consult applications with agree and refuse buttons. Rows whose service_type is not
 * 1 show an update button instead.
 */
public class ConsultApplyAdapter extends BaseListAdapter {

    ConsultApplyActionListener actionListener = null;

    public ConsultApplyAdapter(Context context) {
        super(context);
    }

    /**
     * Requests the doctor reminder again after an agree and marks AccountManager as refreshing.
     * DoctorReminderCallback applies the result.
     */
    final void loadReminder() {
        SMTApplication app = SMTApplication.getInstance();
        app.sendRequest(new GetDoctorReminder(), new DoctorReminderCallback(this));
        AccountManager.getInstance().setRefreshing(true);
    }

    public void setActionListener(ConsultApplyActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultApplyViewHolder holder = null;
        // There is only one layout, so any non-null convertView is taken to carry a
        // ConsultApplyViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.consult_apply_item, null);
            holder = new ConsultApplyViewHolder(this);
            holder.time = (TextView) convertView.findViewById(R.id.consult_apply_time);
            holder.info = (TextView) convertView.findViewById(R.id.consult_apply_info);
            holder.nickName = (TextView) convertView.findViewById(R.id.consult_apply_nick_name);
            holder.realName = (TextView) convertView.findViewById(R.id.consult_apply_real_name);
            holder.patientInfo = (TextView) convertView.findViewById(R.id.consult_apply_patient_info);
            holder.head = (ImageView) convertView.findViewById(R.id.consult_apply_head);
            holder.agreeBtn = (CommonBtn) convertView.findViewById(R.id.consult_apply_agree);
            holder.refuseBtn = (CommonBtn) convertView.findViewById(R.id.consult_apply_refuse);
            holder.btns = convertView.findViewById(R.id.consult_apply_btns);
            holder.updateBtn = (CommonBtn) convertView.findViewById(R.id.consult_apply_update_btn);
            convertView.setTag(holder);
        } else {
            holder = (ConsultApplyViewHolder) convertView.getTag();
        }
        GetConsultApplyData.ConsultApplyItemData data = (GetConsultApplyData.ConsultApplyItemData) getItem(position);

        // The listeners are rebuilt on every bind so that a recycled row reports its current
        // position and order.
        holder.agreeBtn.setOnClickListener(new ConsultAgreeListener(this, position, data));
        holder.refuseBtn.setOnClickListener(new ConsultRefuseListener(this, position, data));

        // Cached user info with user_type 0 overrides the names. It is written into the item
        // itself, so later binds see the cached names as well.
        GetUserInfoListData.UserInfoDataItem userInfo = UserInfoManager.getInstance().getUserInfo(data.uid);
        if (userInfo != null && userInfo.user_type == 0) {
            data.real_name = userInfo.real_name;
            data.nick_name = userInfo.nick_name;
        }
        if (Util.isEmpty(data.real_name)) {
            holder.nickName.setText(data.nick_name);
            holder.realName.setText("");
        } else {
            // Nick, real name and one separator must fit in 12 ems. Nick 8, real 6: overflow 3, so
            // nick is cut to 5. Nick 4, real 10: overflow 3, so nick is cut to 2 and real to 9.
            int nickEms = Util.calEms(data.nick_name);
            int realEms = Util.calEms(data.real_name);
            int overFlow = (nickEms + realEms + 1) - 12;
            if (overFlow > 0) {
                if (nickEms > overFlow + 2) {
                    int mustReduce = nickEms - overFlow;
                    String nickView = Util.truncByEms(data.nick_name, mustReduce);
                    // An ellipsis is added only if the truncation actually shortened the name.
                    if (nickView.length() != data.nick_name.length()) {
                        holder.nickName.setText(nickView + "...");
                    } else {
                        holder.nickName.setText(data.nick_name);
                    }
                    holder.realName.setText("(" + data.real_name + ")");
                } else {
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
        // pay_time is in seconds and is turned into milliseconds; the 1000L keeps the product a
        // long.
        holder.time.setText(Util.getFormatTime2(context, data.pay_time * 1000L));
        StringBuilder builder = new StringBuilder();
        // Sex 1 means male and 2 means female. Any other value adds no sex text.
        if (data.sex == 1) {
            builder.append(context.getString(R.string.male)).append(" ");
        } else if (data.sex == 2) {
            builder.append(context.getString(R.string.female)).append(" ");
        }
        // An age outside 0 to 999 is treated as unknown and left out.
        if (data.age >= 0 && data.age < 1000) {
            builder.append(data.age).append(context.getString(R.string.unit_age)).append(" ");
        }
        builder.append(PatientCondition.getPatientNameStringShort(data.patient_type));
        holder.patientInfo.setText(builder.toString());
        // Each branch sets the visibility of both btns and updateBtn, because a recycled row keeps
        // the state of its last bind.
        if (data.service_type != 1) {
            holder.info.setText(R.string.consult_apply_need_update);
            holder.btns.setVisibility(View.GONE);
            holder.updateBtn.setVisibility(View.VISIBLE);
            holder.updateBtn.setOnClickListener(new ConsultApplyUpdateListener(this));
        } else {
            holder.btns.setVisibility(View.VISIBLE);
            holder.updateBtn.setVisibility(View.GONE);
            holder.info.setText(context.getString(R.string.consult_desp, data.condition_desp));
        }
        // A failed avatar load is only logged, so the row still shows.
        try {
            ImageLoader2.getInstance().displayImageWithPlaceholder(holder.head, data.head, AppConfig.thumbSize, R.drawable.header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


}
