/*
 * Binds patient entries into reused rows by merging each item's own fields with cached data from
 * UserInfoManager, AccountManager and GroupInfoManager, all looked up by the patient uid. getView
 * fills the avatar, display name, a summary line, a new-record marker and a remote-session status.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.data.PatientCondition;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.NumberTextView;

public class PatientListAdapter extends BaseListAdapter {
    public PatientListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.patient_list_view, null);
            viewHolder = new PatientViewHolder();
            viewHolder.header = (ImageView) convertView.findViewById(R.id.chat_list_item_header);
            viewHolder.time = (TextView) convertView.findViewById(R.id.chat_list_item_time);
            viewHolder.msg = (TextView) convertView.findViewById(R.id.chat_list_item_msg);
            viewHolder.title = (TextView) convertView.findViewById(R.id.chat_list_item_title);
            viewHolder.monitorHint = convertView.findViewById(R.id.chat_list_item_monitor_hint);
            viewHolder.monitorNotifyNum = (NumberTextView) convertView.findViewById(R.id.chat_list_item_monitor_notifynum);
            viewHolder.monitorMsg = (TextView) convertView.findViewById(R.id.chat_list_item_monitor_msg);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PatientViewHolder) convertView.getTag();
        }

        GetMyPatientListData.PatientItemData item = (GetMyPatientListData.PatientItemData) getItem(position);
        // monitorHint is made visible for every row.
        viewHolder.monitorHint.setVisibility(View.VISIBLE);
        // The avatar from UserInfoManager takes priority, and the item's head is used only when
        // that lookup is empty.
        String head = UserInfoManager.getInstance().getHead(item.uid);
        if (Util.isEmpty(head)) {
            head = item.head;
        }

        try {
            ImageLoader2.getInstance().displayImage(viewHolder.header, head,
                    AppConfig.thumbSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The monitor message is shown only while AccountManager reports a new record for this
        // patient.
        if (AccountManager.getInstance().hasNewRecord(item.uid)) {
            viewHolder.monitorMsg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.monitorMsg.setVisibility(View.GONE);
        }

        // The display name is limited by the argument 12. When the cached name is empty, it is
        // built from the item's nick and real names with the same limit.
        String name = UserInfoManager.getInstance().getDisplayName(item.uid, 12);
        if (Util.isEmpty(name)) {
            name = Util.getTruncName(item.nick_name, item.real_name, 12);
        }
        viewHolder.title.setText(name);
        StringBuilder sb = new StringBuilder();
        // Sex code 1 adds the male label and 2 adds the female label; any other code adds nothing.
        if (item.sex == 1) {
            sb.append(context.getString(R.string.male)).append(" ");
        } else if (item.sex == 2) {
            sb.append(context.getString(R.string.female)).append(" ");
        }

        // Age is shown only in the range 0 to 999. For example, 45 appends "45" plus the age unit
        // and a space, while -1 is left out.
        if (item.age >= 0 && item.age < 1000) {
            sb.append(item.age).append(context.getString(R.string.unit_age)).append(" ");
        }

        // The short patient-type name always ends the summary, so the line never ends with a
        // trailing space.
        sb.append(PatientCondition.getPatientNameStringShort(item.patient_type));

        viewHolder.msg.setText(sb.toString());
        // An active consult group takes precedence over an active visit group. When neither is
        // active, the text is set to empty, so a recycled row does not keep an old status.
        String id = GroupInfoManager.getInstance().getConsultGroupIdByPatient(item.uid);
        if (GroupInfoManager.getInstance().isConsultActive(id)) {
            viewHolder.time.setText(R.string.remote_on_consult);
        } else {
            String visit_id = GroupInfoManager.getInstance().getVisitGroupIdByPatient(item.uid);
            if (GroupInfoManager.getInstance().isVisitActive(visit_id)) {
                viewHolder.time.setText(R.string.remote_on_visit);
            } else {
                viewHolder.time.setText("");
            }
        }
        return convertView;
    }
}
