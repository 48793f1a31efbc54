/*
 * Renders one patient as a list row: avatar, a display title, sex, age, diagnosis, a new-record
 * hint, and a consultation or visit state. init inflates the layout once and caches the views.
 * bind picks the title from the first non-empty identity field and clears any field with no usable
 * value, since the row may be reused. The hint and the state are read from the AccountManager and
 * GroupInfoManager singletons, keyed by the patient's uid.
 */
package com.calbevel.doctor.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.util.CommonUtils;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.image.ImageLoader2;
import com.calbevel.net.result.PatientRecordsResult;

public class PatientItemView extends AdapterItemView<PatientRecordsResult.Record> {

    private TextView title;

    private TextView sex;

    private TextView age;

    private TextView diagnosis;

    private ImageView headImage;

    private TextView state;

    private TextView recordHint;

    public PatientItemView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        View converter = View.inflate(context, R.layout.list_item_patient, this);

        headImage = (ImageView) converter.findViewById(R.id.patient_list_item_header);
        title = (TextView) converter.findViewById(R.id.patient_list_item_title);
        sex = (TextView) converter.findViewById(R.id.patient_list_item_sex);
        age = (TextView) converter.findViewById(R.id.patient_list_item_age);
        diagnosis = (TextView) converter.findViewById(R.id.patient_list_item_diagnosis);
        state = (TextView) converter.findViewById(R.id.patient_list_item_state);
        recordHint = (TextView) converter.findViewById(R.id.patient_list_item_record_hint);
    }

    @Override
    protected void bind(
            PatientRecordsResult.Record item, PatientRecordsResult.Record lastItem,
            PatientRecordsResult.Record nextItem) {
        // Loader errors are printed and swallowed so that a bad avatar does not stop the rest of
        // the row from binding.
        try {
            ImageLoader2.getInstance().displayImage(headImage, item.head, AppConfig.thumbSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback order is real name, nickname, remark, phone, then account, and every field
        // except the real name is prefixed with its label. For example, with no real name and the
        // nickname "abc", the title is the nick_name string followed by ":abc".
        if (!CommonUtils.isEmpty(item.real_name)) {
            title.setText(item.real_name);
        } else if (!CommonUtils.isEmpty(item.nick_name)) {
            title.setText(getResources().getString(R.string.nick_name) + ":" + item.nick_name);
        } else if (!CommonUtils.isEmpty(item.remark)) {
            title.setText(getResources().getString(R.string.remark) + ":" + item.remark);
        } else if (!CommonUtils.isEmpty(item.phone)) {
            title.setText(getResources().getString(R.string.phone) + ":" + item.phone);
        } else if (!CommonUtils.isEmpty(item.account)) {
            // The account is shown under the phone label, not a label of its own.
            title.setText(getResources().getString(R.string.phone) + ":" + item.account);
        } else {
            // Clearing the text stops a reused row from showing the previous patient's title.
            title.setText(null);
        }

        // Code 1 maps to male and code 2 to female. Any other code clears the text.
        if (item.sex == 1) {
            sex.setText(getResources().getString(R.string.male));
        } else if (item.sex == 2) {
            sex.setText(getResources().getString(R.string.female));
        } else {
            sex.setText(null);
        }
        // Only ages from 0 to 999 are shown. For example, 35 becomes "35" plus the age unit, while
        // -1 or 1000 clear the field.
        if (item.age >= 0 && item.age < 1000) {
            age.setText(item.age + getResources().getString(R.string.unit_age));
        } else {
            age.setText(null);
        }

        if (CommonUtils.isEmpty(item.diagnosis)) {
            diagnosis.setVisibility(GONE);
        } else {
            diagnosis.setVisibility(VISIBLE);
            diagnosis.setText(item.diagnosis);
        }
        if (AccountManager.getInstance().hasNewRecord(item.uid)) {
            recordHint.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the hint's space, so the layout does not shift between
            // rows.
            recordHint.setVisibility(INVISIBLE);
        }
        // A consult is checked before a visit, so a patient with both shows only the consult
        // state. Each check first looks up the group id for the uid and then asks whether that
        // group is active.
        if (GroupInfoManager.getInstance().isConsultActive(
                GroupInfoManager.getInstance().getConsultGroupIdByPatient(item.uid))) {
            state.setTextColor(getResources().getColor(R.color.text_color_ff3b30));
            state.setText(R.string.remote_on_consult);
        } else if (GroupInfoManager.getInstance().isVisitActive(
                GroupInfoManager.getInstance().getVisitGroupIdByPatient(item.uid))) {
            state.setTextColor(getResources().getColor(R.color.text_color_999999));
            state.setText(R.string.remote_on_visit);
        } else {
            // Only the text is cleared here. The colour set by a previous bind stays on the view.
            state.setText("");
        }
    }
}
